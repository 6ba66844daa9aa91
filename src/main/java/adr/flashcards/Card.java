/*
 * Stores the app's built-in flashcard words as one JSON string of categories, each with a numeric
 * id, a title and a list of words, and offers console checks plus two small lookups over that
 * data. Each method that reads the words decodes dataJson again with JSONIC and walks the
 * resulting list of maps, so no decoded result is kept between calls and callers may change what
 * they receive. The checks reached from main print repeated words in one category, empty or padded
 * entries, and titles sorted by id with repeated ids flagged. getDefaultTitle returns the category
 * with id 101 and logs through the Android log. getWord_for_gallery computes one 16-slot page of
 * indices from the size of the static id2word map, so its result depends on whatever that map
 * holds when it is called.
 */
package adr.flashcards;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.arnx.jsonic.JSON;

import org.apache.commons.lang.ArrayUtils;

/**
 * Holds only static data and stateless helpers. The three static collections are shared by every
 * instance, and nothing in this class writes to them after initialisation. An instance is needed
 * only because the check and lookup methods are instance methods.
 */
public class Card {

	/**
	 * The lint suppression is for the Android warning that recommends SparseArray over a HashMap
	 * keyed by Integer. getWord_for_gallery reads only this map's size, not its keys or values, so
	 * the page bounds it returns follow the number of entries it holds at call time.
	 */
	@SuppressLint("UseSparseArrays")
	static HashMap<Integer, String> id2word = new HashMap<Integer, String>();
	/**
	 * A mutable static list shared by all Card instances. Nothing in this class reads it or writes
	 * to it.
	 */
	static ArrayList<Integer> idList = new ArrayList<Integer>();
	
	/**
	 * Double-brace initialisation: the outer braces create an anonymous subclass of ArrayList, and
	 * the inner block runs as that subclass's instance initialiser. The list is public, static and
	 * mutable, so any code that can see it can add or remove ids, and every reader sees the
	 * change.
	 */
	public static List<Integer> removeCategory_id = new ArrayList<Integer>(){
		// The anonymous subclass inherits ArrayList's Serializable marker, so it declares its own
		// serialVersionUID to keep the compiler's serialization warning quiet.
		private static final long serialVersionUID = 1L;
		{
	        // Seeds the list with the single id 103 when the class is initialised.
	        add(103);
	    }
	};
	
	/**
	 * A per-instance final tag string. getDefaultTitle passes the literal "Card" to Log.v rather
	 * than this field.
	 */
	final String TAG = "Card";
	
	/**
	 * Console entry point for the checks of dataJson, which use no Android API. With no argument it
	 * lists repeated words in category 116; "dumpWords ID", "checkNullBlankValue" and "showTitles"
	 * run the other checks.
	 */
	public static void main(String[] args) {
				
		// The check methods below are instance methods, so main builds a throwaway Card to call
		// them. Their results go only to standard output.
		Card c = new Card();
		// With no arguments the duplicate scan runs for the fixed id 116. To scan another category
		// the argument has to be changed here.
		if (args.length == 0) {
			c.checkDuplication(116);
		} else if (args[0].equals("dumpWords")) {
			// "dumpWords" needs a second argument. Without one args[1] throws
			// ArrayIndexOutOfBoundsException, and non-numeric text makes Integer.parseInt throw
			// NumberFormatException. An id that matches no category prints nothing.
			c.dumpWords(Integer.parseInt(args[1]));
		} else if (args[0].equals("checkNullBlankValue")) {
			// Takes no further arguments. Any extra arguments are ignored.
			c.checkNullBlankValue();
		} else if (args[0].equals("showTitles")) {
			// Any first argument other than the three names handled here falls through all the
			// branches, and main ends without output.
			c.showTitles();
		}
		
	}
	
	/**
	 * Adjacent literals joined with + form one compile-time constant string. The layout spaces sit
	 * outside the quotes, which JSON parsing ignores as whitespace, so a fragment such as "
	 * \"judge\"" still yields the word judge. The value is a JSON array whose elements are objects
	 * with "id", "title" and "word" keys, and every method here relies on that shape. Order in the
	 * array does not matter to the lookups: they search by id. Because the field is public, static
	 * and not final, code outside this class can replace it, and later decodes then see the new
	 * text.
	 */
	public static String dataJson = "[{"
	+ "\"id\": 101,"
+ "\"title\": \"Default\","
+ "\"word\": [ "
+ "\"cat\",\"bag\",\"fish\",\"sea\",\"dog\",  "
+ "\"fruit\",\"pen\",\"desk\",\"room\",\"book\",  "
+ "\"home\",\"clock\",\"man\",\"train\",\"snow\",  "
+ "\"doctor\",\"bed\",\"road\",\"bird\",\"ship\",  "
+ "\"eye\",\"tree\",\"shoes\",\"ball\",\"baby\",\"car\", \"cup\" "
+ "]"
+ "},"
+ "{"
+ "\"id\": 102,"
+ "\"title\": \"Animal\","
+ "\"word\": [ "
+ "\"raccoon\",\"dog\",\"bear\",\"koala\",\"snake\", "
+ "\"rabbit\",\"cow\",\"horse\",\"frog\",\"hippopotamus\", "
+ "\"turtle\",\"kangaroo\",\"fox\",\"giraffe\",\"cat\",   "
+ "\"gorilla\",\"rhinoceros\",\"monkey\",\"deer\",\"zebra\", "
+ "\"elephant\",\"tiger\",\"buffalo\",  "
+ "\"goat\",\"lion\",\"camel\",\"mole\",\"owl\", "
+ "\"squirrel\",\"donkey\",\"crocodile\", "
+ "\"eagle\",\"ostrich\", "
+ "\"woodpecker\",\"peacock\",\"duck\",\"crow\",\"sparrow\", "
+ "\"panda\",\"sheep\",\"pig\",\"parrot\",\"swallow\", "
+ "\"swan\",\"pigeon\",\"chicken\",\"rat\", \"bat\" "
+ "]"
+ "},"
+ "{"
+ "\"id\": 139,"
+ "\"title\": \"Nature\","
+ "\"word\": [ "
+ "\"planet\",\"sea\",\"river\",\"lake\",\"pond\",  "
+ "\"canal\",\"island\",\"coast\",\"beach\",\"wave\",  "
+ "\"coral\",\"peninsula\",\"waterfall\",\"mountain\",\"hill\",  "
+ "\"valley\",\"desert\",\"jungle\",\"forest\",\"field\",  "
+ "\"cave\",\"well\",\"tree\",\"leaf\",\"branch\",  "
+ "\"root\",\"flower\",\"thorn\",\"grass\",\"stone\",  "
+ "\"sand\",\"dust\",\"soil\",\"mud\",\"plant\",  "
+ "\"volcano\",\"sky\",\"rain\",\"storm\",\"cloud\",  "
+ "\"moon\",\"star\",\"snow\",\"frost\",\"fog\",\"hail\", \"rainbow\" "

+ "]"
+ "},"


+ "{"
+ "\"id\": 130,"
+ "\"title\": \"Vehicles, Airplanes etc.\","
+ "\"word\": [ "
+ "\"jeep\",\"camper\",\"taxi\",\"bus\",\"patrol car\",  "
+ "\"ambulance\",\"fire truck\",\"snow plow\",\"wrecker\",\"truck\",  "
+ "\"bicycle\",\"tricycle\",\"unicycle\",\"baby carriage\",\"wheelchair\",  "
+ "\"horse carriage\",\"sled\",\"motorcycle\",\"automobile\",\"limousine\",  "
+ "\"tank lorry\",\"tractor\",\"combine\",\"forklift\",\"digger\",  "
+ "\"bulldozer\",\"garbage truck\",\"armored car\",\"tank\",\"train\",  "
+ "\"monorail\",\"rope way\",\"raft\",\"boat\",\"canoe\",  "
+ "\"sailboat\",\"ferry\",\"tanker\",\"submarine\",\"parachute\",  "
+ "\"hang glider\",\"balloon\",\"helicopter\",\"airplane\",\"space rocket\",  "
+ "\"roller coaster\", \"Ferris wheel\" "

+ "]"
+ "}," 


+ "{"
+ "\"id\": 128,"
+ "\"title\": \"Fruit\","
+ "\"word\": [ "
+ "\"apple\",\"strawberry\",\"persimmon\",\"Chinese quince\", "
+ "\"kiwi fruit\",\"kumquat\",\"cherry\",\"pomegranate\",\"watermelon\",  "
+ "\"plum\",\"pear\",\"pineapple\",\"banana\",\"loquat\",  "
+ "\"grape\",\"mandarin\",\"melon\",\"peach\",  "
+ "\"apricot\" "

+ "]"
+ "}," 


+ "{"
+ "\"id\": 129,"
+ "\"title\": \"Vegetables\","
+ "\"word\": [ "
+ "\"kidney bean\",\"pea\",\"okra\",\"turnip\",\"pumpkin\",  "
+ "\"cauliflower\",\"cabbage\",\"cucumber\",\"burdock\",\"taro\",  "
+ "\"sweet potato\",\"potato\",\"ginger\",\"radish\",\"soybean\",  "
+ "\"bamboo shoot\",\"onion\",\"eggplant\",\"leek\",\"carrot\",  "
+ "\"garlic\",\"Chinese cabbage\",\"bell pepper\",\"broccoli\",\"spinach\",  "
+ "\"lettuce\",\"lotus root\",  "
+ "\"horseradish\" "

+ "]"
+ "}," 


+ "{"
+ "\"id\": 133,"
+ "\"title\": \"A drink\","
+ "\"word\": [ "
+ "\"iced tea\",\"apple juice\",\"whisky\",\"milk\",  "
+ "\"tea\",\"coffee\",\"cola\",\"soda pop\",  "
+ "\"soup\",\"soy milk\",\"tomato juice\",\"green tea\",\"beer\",  "
+ "\"water\", \"wine\" "

+ "]"
+ "}," 


+ "{"
+ "\"id\": 131,"
+ "\"title\": \"Sport\","
+ "\"word\": [ "
+ "\"archery\", \"soccer\", \"golf\",\"surfing\",\"cycling\",  "
+ "\"snorkeling\",\"swimming\",\"skiing\", \"skateboarding\",  "
+ "\"softball\",\"tennis\", \"basketball\",\"badminton\",\"volleyball\",  "
+ "\"fencing\",\"bowling\", \"marathon\",\"baseball\", \"wrestling\" "

+ "]"
+ "},"


+ "{"
+ "\"id\": 134,"
+ "\"title\": \"Household Items\","
+ "\"word\": [ "
+ "\"chair\",\"bed\",\"broom\",\"bucket\",\"bathtub\",  "
+ "\"tray\",\"rubbish\",\"kitchen\",\"hammer\",\"clock\",  "
+ "\"spanner\",\"tape\",\"stapler\",\"spoon\",\"fork\",  "
+ "\"cup\",\"glass\",\"sprinkler\",\"fridge\",\"umbrella\",  "
+ "\"stairs\",\"door\",\"window\",\"microwave\",\"closet\",  "
+ "\"chimney\",\"garage\",\"sofa\",\"fireplace\",\"lamp\",  "
+ "\"ceiling\",\"carpet\",\"faucet\",\"sink\",\"frying pan\",  "
+ "\"pillow\",\"shower\",\"mirror\",\"toothbrush\",\"soap\",  "
+ "\"lipstick\", \"telephone\", \"towel\" "

+ "]"
+ "}," 


+ "{"
+ "\"id\": 135,"
+ "\"title\": \"Jobs\","
+ "\"word\": [ "
+ "\"doctor\",\"cashier\",\"nurse\",\"waiter\",\"teacher\",  "
+ "\"housekeeper\",\"police\",\"carpenter\",\"electrician\",\"pilot\",  "
+ "\"flight attendant\",\"hairdresser\",\"firefighter\",\"dentist\",\"pharmacist\",  "
+ "\"painter\",\"repairer\",\"cook\",\"baker\",\"farmer\",  "
+ "\"chemist\",\"optician\",\"photographer\",\"dancer\",  "
+ "\"barber\" "

+ "]"
+ "},"


+ "{"
+ "\"id\": 138,"
+ "\"title\": \"On the Street\","
+ "\"word\": [ "
+ "\"shop\",\"sign\",\"pole\",\"building\",  "
+ "\"trash can\",\"drain\",\"crosswalk\",\"bus stop\",\"traffic lights\",  "
+ "\"car park\",\"letter box\",\"footpath\",\"street light\",\"pedestrian\",  "
+ "\"fence\",\"driveway\",\"gate\",\"intersection\",\"tunnel\",  "
+ "\"traffic circle\",\"bench\",\"hedge\", \"traffic jam\" "

+ "]"
+ "},"


+ "{"
+ "\"id\": 144,"
+ "\"title\": \"/iː/ ex. equal, evening, female\",\"word\": [ "
+ "\"equal\",\"evening\",\"female\",\"legal\",\"meter\",  "
+ "\"previous\",\"region\",\"secret\",\"senior\",\"vehicle\",  "
+ "\"he\",\"me\",\"she\",\"we\",\"athlete\",  "
+ "\"compete\",\"concrete\",\"delete\",\"gene\",\"these\",  "
+ "\"beach\",\"breathe\",\"cream\",\"eat\",\"heat\",  "
+ "\"increase\",\"jeans\",\"leader\",\"leave\",\"beach\",  "
+ "\"meal\",\"meat\",\"pea\",\"peach\",\"peak\",  "
+ "\"reach\",\"read\",\"repeat\",\"scream\",\"sea\",  "
+ "\"seal\",\"seat\",\"steal\",\"steam\",\"teach\",  "
+ "\"team\",\"weak\",\"degree\",\"stream\",\"green\",  "
+ "\"meet\",\"seed\",\"sheet\",\"sleep\",\"speech\",  "
+ "\"speed\",\"street\",\"sweet\",\"tree\",\"week\",  "
+ "\"ceiling\",\"receipt\",\"receive\",\"chief\",\"field\",  "
+ "\"piece\",\"gasoline\",\"machine\",\"magazine\",  "
+ "\"police\",\"sardine\",\"vaccine\",\"people\",\"ski\",  "
+ "\"suite\" "

+ "]"
+ "}," 

+ "{"
+ "\"id\": 141,"
+ "\"title\": \"/ɪ/ ex. chips, fish, lip\",\"word\": [ "
+ "\"chips\",\"fish\",\"lip\",\"liquid\",\"sing\",  "
+ "\"sit\",\"think\",\"this\",\"win\",\"crystal\",  "
+ "\"business\",\"busy\",\"women\",\"music\",\"office\",  "
+ "\"emotion\",\"spinach\",\"package\",\"village\",\"carriage\",  "
+ "\"marriage\",  "
+ "\"biscuit\" "

+ "]"
+ "},"


+ "{"
+ "\"id\": 143,"
+ "\"title\": \"'ʊ' ex. foot, book, cook\",\"word\": [ "
+ "\"foot\",\"book\",\"cook\",\"hook\",  "
+ "\"wood\",\"wool\",\"bull\",\"bullet\",\"cushion\",  "
+ "\"pudding\",\"pull\",\"put\",\"sugar\",  "
+ "\"wolf\",\"woman\",  "
+ "\"soot\" "

+ "]"
+ "},"


+ "{"
+ "\"id\": 142,"
+ "\"title\": \"/uː/ ex. boot, choose, moon\",\"word\": [ "
+ "\"boot\",\"choose\",\"moon\",\"pool\",\"root\",  "
+ "\"school\",\"flu\",\"crew\",\"screw\",  "
+ "\"threw\",\"group\",\"soup\",  "
+ "\"brew\",\"chew\",\"improve\",\"move\",\"shoe\",  "
+ "\"two\",\"food\",\"shampoo\",\"shoot\",\"stool\",  "
+ "\"tooth\",\"troop\",\"zoo\",\"you\",\"rule\",  "
+ "\"blue\",\"glue\",\"bruise\",\"cruise\",\"fruit\",  "
+ "\"juice\",\"suit\",\"suitcase\",\"flew\",  "
+ "\"tomb\" "


+ "]"
+ "},"
+ "{"
+ "\"id\": 145,"
+ "\"title\": \"/ɪə/ ex.  beard, clear, dear\","
+ "\"word\": [ "
+ "\"beard\",\"clear\",\"dear\",\"ear\",\"fear\",  "
+ "\"gear\",\"hear\",\"tear\",\"year\",\"beer\",  "
+ "\"cheers\",\"engineer\",\"peer\",\"volunteer\",\"atmosphere\",  "
+ "\"here\",\"interfere\",\"severe\",\"era\",\"interior\",  "
+ "\"material\",\"period\",\"series\",\"serious\",  "
+ "\"weird\" "
+ "]"
+ "},"

+ "{"
  + "\"id\": 146,"
  + "\"title\": \"/eɪ/ ex. ache, age, blame\","
  + "\"word\": [ "
  + "\"ache\",\"age\",\"blame\",\"brake\",\"cake\",  "
  + "\"date\",\"face\",\"game\",\"gate\",\"lake\",  "
  + "\"late\",\"make\",\"name\",\"plate\",\"sale\",  "
  + "\"snake\",\"stale\",\"state\",\"take\",\"whale\",  "
  
  + "\"education\",\"information\",\"nature\",\"paper\",\"patient\",  "
  + "\"ancient\",\"strange\",\"table\","
  + "\"aid\",\"aim\",  "
  + "\"brain\",\"chain\",\"hail\",\"rain\",\"raise\",  "
  + "\"snail\",\"stain\",\"straight\",\"train\",\"away\",  "
  
  + "\"day\",\"delay\",\"essay\",\"display\",\"lay\",  "
  + "\"okay\",\"pay\",\"pray\",\"play\",\"say\",  "
  + "\"stay\",\"tray\",\"way\",\"eight\",\"weigh\",  "
  + "\"survey\",\"break\",\"steak\",  "
  + "\"ballet\" "
  + "]"
  + "},"
  
+ "{"
  + "\"id\": 147,"
  + "\"title\": \"/e/ ex. bell, bend, best\","
  + "\"word\": [ "
  + "\"bell\",\"bend\",\"best\",\"bet\",\"correct\",  "
  + "\"desk\",\"egg\",\"end\",\"expect\",\"forget\",  "
  + "\"hell\",\"hotel\",\"jet\",\"leg\",\"lend\",  "
  + "\"neck\",\"pen\",\"protect\",\"rent\",\"request\",  "
  + "\"sell\",\"send\",\"suggest\",\"tell\",\"theft\",  "
  + "\"well\",\"wet\",\"yell\",\"ahead\",\"bread\",  "
  + "\"breakfast\",\"breast\",\"breath\",\"dead\",\"deaf\",  "
  + "\"death\",\"dread\",\"feather\",\"head\",\"health\",  "
  + "\"heavy\",\"jealous\",\"lead\",\"leapt\",\"leather\",  "
  + "\"meadow\",\"measure\",\"pheasant\",\"ready\",\"spread\",  "
  + "\"sweat\",\"thread\",\"threat\",\"tread\",\"treasure\",  "
  + "\"wealth\",  "
  + "\"leg\","
  + "\"election\",\"friend\",\"metal\",\"dress\",  "
  + "\"egg\",\"weather\",\"pen\",\"tell\",\"test\",  "
  + "\"rain\",\"neck\",\"egg\",\"elephant\",\"bed\",  "
  + "\"fence\",\"bread\",  "
  + "\"present\",  "
  + "\"weather\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 108,"
  + "\"title\": \"/ə/ ex. potato, about, calcium\","
  + "\"word\": [ "
  + "\"potato\",\"about\",\"calcium\",\"success\",\"madam\",  "
  + "\"famous\",  "
  + "\"admire\",\"alone\",\"along\",\"among\",  "
  + "\"appear\",\"around\",\"away\",\"balloon\",\"banana\",  "
  + "\"Bolivia\",\"capacity\",\"community\",\"computer\",\"consider\",  "
+ "\"continue\",\"Kentucky\",\"machine\",\"material\",\"Morocco\",  "
+ "\"patrol\",\"police\",\"supply\",\"support\",\"protect\",  "
+ "\"company\",\"relative\",\"agency\",\"camera\",\"concentrate\",  "
+ "\"enemy\",\"family\",\"Philippines\",\"customer\",  "
+ "\"introduce\",\"measurement\",\"Portugal\",\"analysis\",\"Pennsylvania\",  "
+ "\"Africa\",\"America\",\"agenda\",\"Argentina\",  "
+ "\"camera\",\"Canada\",\"China\",\"comma\",\"data\",  "
+ "\"drama\",\"extra\",\"formula\",\"idea\", "
+ "\"opera\",\"pizza\",  "
+ "\"again\" "
+ "]"
+ "},"
+ "{"
+ "\"id\": 148,"
+ "\"title\": \"/ɜː/ ex. certain, concern, determine\","
+ "\"word\": [ "
+ "\"certain\",\"concern\",\"determine\",\"her\",\"nerve\",  "
+ "\"perfect\",\"person\",\"service\",\"term\",\"verb\",  "
+ "\"were\",\"early\",\"earn\",\"earth\",\"heard\",  "
+ "\"learn\",\"search\",\"burn\",\"hurt\",\"murder\",  "
+ "\"return\",\"surface\",\"Thursday\",\"turn\",\"urban\",  "
+ "\"bird\",\"birthday\",\"circle\",\"dirty\",\"firm\",  "
+ "\"girl\",\"shirt\",\"sir\",\"skirt\",\"stir\",  "
+ "\"third\",\"thirsty\", \"bird\","
+ "\"girl\",\"word\",\"work\",\"search\",  "
+ "\"earn\" ," 
+ "\"word\",\"work\",  "
+ "\"world\",\"worse\",\"worst\",\"worth\",\"journalist\",  "
+ "\"journey\",\"certify\",\"fern\",\"herb\",\"herd\",  "
+ "\"merge\",\"thermal\",\"pearl\",\"curb\",\"curly\",  "
+ "\"fur\",\"surgeon\",\"urgent\",\"worm\",  "
+ "\"entrepreneur\" "
+ "]"
+ "},"


+ "{"
  + "\"id\": 107,"
  + "\"title\": \"/ɔː/ ex. water, board, dog\","
  + "\"word\": [ "
  + "\"water\",\"board\",\"dog\",\"talk\",\"law\",  "
  + "\"walk\",                                                                                                            "
  + "\"abroad\",\"broad\",\"thought\",\"almost\", "
  + "\"squall\",  "
  + "\"chalk\",\"false\",\"salt\",\"ball\",\"call\",  "
  
  + "\"fall\",\"hall\",\"mall\",\"small\",\"wall\",  "
  + "\"dawn\",\"hawk\",\"jaw\",\"lawn\",\"raw\",  "
  + "\"saw\",\"shawl\",\"thaw\",\"yawn\",\"auction\",  "
  + "\"autumn\",\"cause\",\"daughter\",\"fault\",\"launch\",  "
  + "\"afford\",\"born\",\"cork\",\"door\",\"floor\",  "
  + "\"fork\",\"horse\",\"lord\",\"or\",\"pork\",  "
  + "\"score\",\"short\",\"store\",\"storm\",\"story\",  "
  + "\"sword\",\"boar\",\"oar\",\"roar\",\"soar\",  "
  + "\"court\",\"pour\",\"war\",\"warm\",  "
  + "\"warn\",  "
  + "\"drawer\",  "
  + "\"odd\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 149,"
  + "\"title\": \"/ɔɪ/ ex. appoint, avoid, choice\","
  + "\"word\": [ "
  + "\"appoint\",\"avoid\",\"choice\",\"coin\",\"Illinois\",  "
  + "\"join\",\"joint\",\"noise\",\"oil\",\"point\",  "
  + "\"soil\",\"voice\",\"boy\",\"destroy\",\"destroyer\",  "
  + "\"employ\",\"employee\",\"employer\",\"enjoy\",\"joy\",  "
  + "\"royal\",\"toy\",\"android\",\"boil\",\"foil\", "  
  + "\"ointment\", "
  + "\"oyster\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 150,"
  + "\"title\": \"/əʊ/ ex. alone, bone, close\","
  + "\"word\": [ "
  + "\"alone\",\"bone\",\"close\",\"code\",\"hole\",  "
  + "\"home\",\"hope\",\"joke\",\"lone\",\"note\",  "
  + "\"phone\",\"role\",\"stone\",\"pole\",\"smoke\",  "
  + "\"stole\",\"vote\",\"almost\",\"associate\",\"both\",  "
  + "\"focus\",\"ghost\",\"notice\",\"only\",\"open\",  "
  + "\"over\",\"program\",\"social\",\"go\",\"no\",  "
  + "\"control\",\"fold\",\"gold\",\"old\",\"sold\",  "
  + "\"soldier\",\"told\",\"poll\",\"roll\",\"toll\",  "
  + "\"boat\",\"coat\",\"goal\",\"goat\",\"road\",  "
  + "\"roast\",\"throat\",\"toast\",\"toe\",\"arrow\",  "
  + "\"below\",\"blow\",\"borrow\",\"bow\",\"bowl\",  "
  + "\"crow\",\"elbow\",\"fellow\",\"flow\",\"follow\",  "
  + "\"grow\",\"grown\",\"growth\",\"know\",\"low\",  "
  + "\"narrow\",\"row\",\"shadow\",\"show\",\"slow\",  "
  + "\"snow\",\"throw\",\"tow\",\"window\",\"yellow\",  "
  + "\"dough\",  "
  + "\"shoulder\" "
  + "]"
+ "},"
+ "{"
+ "\"id\": 104,"
+ "\"title\": \"/æ/ ex. cat, map, hat\",\"word\": [ "
+ "\"cat\",\"map\",\"bat\",\"lamb\",\"man\",  "
+ "\"fan\",\"fat\",\"ham\",\"hat\",\"mat\",  "
+ "\"pack\",\"rack\",\"rat\",\"tax\",  "
+ "\"act\",\"add\",\"and\",\"ankle\",\"back\",  "
+ "\"bad\",\"band\",\"bank\",\"bat\",\"black\",  "
+ "\"can\",\"fact\",\"family\",\"flat\",\"hand\",  "
+ "\"happen\",\"happy\",\"land\",\"match\",\"matter\",  "
+ "\"plan\",\"sad\",\"stand\",\"thank\",\"travel\",  "
+ "\"understand\",\"value\",\"track\", \"wax\" "
+ "]"
+ "},"
+ "{"
  + "\"id\": 106,"
  + "\"title\": \"/ʌ/ ex. sun, cup, blood\","
  + "\"word\": [ "
  + "\"sun\",\"cup\",\"blood\",\"up\",\"mother\",  "
  + "\"tunnel\",\"study\",\"bus\",\"bug\",\"run\",  "
  + "\"accomplish\",\"come\",\"comfort\",\"comfortable\",\"company\",  "
  + "\"compass\",\"mother\",\"some\",\"stomach\",\"among\",  "
  + "\"Monday\",\"money\",\"mongrel\",\"monk\",\"monkey\",  "
  + "\"month\",\"confrontation\",\"done\",\"front\",  "
  + "\"honey\",\"none\",\"nothing\",\"one\","
  + "\"onion\",\"son\",\"sponge\",\"ton\",  "
  + "\"tongue\",\"tonne\",\"won\",\"wonder\",\"wonderful\",  "
  + "\"above\",\"cover\",\"discover\",\"glove\",\"government\",  "
  + "\"love\",\"lover\",\"oven\",\"shovel\",\"slovenly\",  "
  + "\"brother\",\"colour\",\"dozen\",\"other\",\"blood\",  "
  
  + "\"flood\",\"country\",\"couple\",\"cousin\",\"double\",  "
  + "\"southern\",\"touch\",\"trouble\",\"young\",\"enough\",  "
  + "\"rough\",\"tough\", \"country\" "
  
  + "]"
  + "},"

+ "{"
  + "\"id\": 105,"
  + "\"title\": \"/ɑː/ ex. banana, father, apart\"," 
  + "\"word\": [ "
  
  + "\"banana\",\"father\",\"apart\",\"are\",\"argue\",  "
  + "\"argument\",\"arm\",\"army\",\"art\",\"article\",  "
  + "\"bar\",\"car\",\"card\",\"charge\",\"chart\",  "
  + "\"dark\",\"department\",\"far\",\"farm\",\"garden\",  "
  + "\"guard\",\"hard\",\"harm\",\"large\",\"mark\",  "
  + "\"market\",\"park\",\"part\",\"partner\",\"party\",  "
  + "\"regard\",\"sharp\",\"smart\",\"star\",  "
  + "\"start\",\"target\",\"yard\", \"heart\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 151,"
  + "\"title\": \"/ɒ/ ex. body, follow, got\"," 
  + "\"word\": [ "
  + "\"body\",\"follow\",\"got\",\"hot\",\"job\",  "
  + "\"lot\",\"box\",\"model\",\"obvious\",\"possible\",  "
  + "\"probably\",\"problem\",\"stop\",\"wad\",\"wander\",  "
  + "\"want\",\"wash\",\"borrow\",\"morrow\",\"sorrow\",  "
  + "\"sorry\",\"tomorrow\",\"foreign\",\"forest\",\"horror\",  "
  + "\"orange\",\"warrant\", \"warranty\" "

  + "]"
  + "},"

+ "{"
  + "\"id\": 152,"
  + "\"title\": \"/eə/ ex aware, bare, care\"," 
  + "\"word\": [ "
  
  + "\"aware\",\"bare\",\"care\",\"compare\",\"dare\",  "
  + "\"fare\",\"hare\",\"rare\",\"scare\",\"share\",  "
  + "\"spare\",\"square\",\"air\",\"chair\",\"fair\",  "
  + "\"hair\",\"millionaire\",\"pair\",\"repair\",\"stairs\",  "
  + "\"bear\",\"pear\",\"swear\",\"tear\",\"wear\",  "
  + "\"prayer\",\"scarce\",\"heir\",\"bear\",\"hare\",  "
  + "\"pear\",\"their\",\"wear\",\"ware\",\"careful\",  "
  + "\"hilarious\",\"parent\",\"rarely\",\"various\",\"vary\",  "
  + "\"dairy\",\"hairy\",\"aerobics\", \"unbearable\" "
  + "]"
  + "},"
  
+ "{"
  + "\"id\": 153,"
  + "\"title\": \"/aɪ/ ex. die, lie, pie\"," 
  + "\"word\": [ "
  
  + "\"die\",\"lie\",\"pie\",\"tie\",\"blind\",  "
  + "\"child\",\"find\",\"kind\",\"mild\",\"pint\",  "
  + "\"wild\",\"bike\",\"file\",\"ice\",  "
  + "\"like\",\"line\",\"mine\",\"nice\",\"pine\",  "
  + "\"price\",\"quite\",\"size\",\"smile\",\"time\",  "
  + "\"white\",\"wine\",\"write\",\"sign\",\"bright\",  "
  + "\"fight\",\"fright\",\"height\",\"high\",\"light\",  "
  + "\"night\",\"right\",\"sigh\",\"sight\",\"slight\",  "
  + "\"thigh\",\"tight\",\"cry\",\"dry\",\"dye\",  "
  + "\"fly\",\"fry\",\"my\",\"rye\",\"shy\",  "
  + "\"sky\",\"sty\",\"style\",\"try\",\"type\",  "
  + "\"guy\",\"eye\",\"behind\",\"finally\",\"idea\",  "
  + "\"why\",\"identity\",\"item\",\"library\",\"private\",  "
  + "\"science\",\"variety\",\"title\",\"arrive\",\"decide\",  "
  + "\"describe\",\"outside\",\"realize\",\"surprise\",\"require\",  "
  + "\"align\",\"assign\",\"design\",\"apply\",\"cycle\",  "
  + "\"deny\",\"identify\",\"reply\",\"supply\",\"acquire\",  "
  + "\"desire\",\"entirely\", \"fire\","
  + "\"hire\",\"iron\",\"inspire\",\"require\",\"retire\",  "
  + "\"tire\",\"umpire\",\"wire\",\"environment\",\"gyrate\",  " 
  + "\"irate\", \"pirate\",\"polystyrene\",\"pyromaniac\",\"spiral\""
  + ", \"virus\""
  + "]"
  + "},"

+ "{"
  + "\"id\": 154,"
  + "\"title\": \"/aʊ/ ex  about, accoun, amount\"," 
  + "\"word\": [ "
  
  + "\"about\",\"account\",\"amount\",\"announce\",\"around\",  "
  + "\"background\",\"blouse\",\"bound\",\"boundary\",\"cloud\",  "
  + "\"compound\",\"council\",\"counsel\",\"count\",\"county\",  "
  + "\"discount\",\"doubt\",\"encounter\",\"flounder\",\"foul\",  "
  + "\"found\",\"founder\",\"ground\",\"house\",\"loud\",  "
  + "\"mount\",\"mountain\",\"mouse\",\"mouth\",\"noun\",  "
  + "\"out\",\"outcome\",\"output\",\"pound\",\"profound\",  "
  + "\"proud\",\"round\",\"scout\",\"shout\",\"sound\",  "
  + "\"south\",\"surround\",\"thousand\",\"trout\",\"flour\",  "
  + "\"hour\",\"our\",\"sour\",\"allow\",\"brow\",  "
  + "\"brown\",\"browse\",\"clown\",\"cow\",\"crowd\",  "
  + "\"crown\",\"down\",\"drown\",\"eyebrow\",\"frown\",  "
  
  + "\"powder\",\"towel\",\"town\",\"vowel\",\"wow\",  "
  + "\"how\",\"now\",\"owl\",\"coward\",\"flower\","
  + " \"shower\",\"tower\",  "
  + "\"power\" "
  + "]"
  + "},"
  
+ "{"
  + "\"id\": 155,"
  + "\"title\": \"/p/ ex part, pause, people\","
  + "\"word\": [ "
  + "\"part\",\"pause\",\"people\",\"place\",\"problem\",  "
  + "\"put\",\"appear\",\"opinion\",\"report\",\"transport\",  "
  + "\"develop\",\"help\",\"hope\",\"shape\",\"shop\",  "
  + "\"stop\",\"type\", \"wipe\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 156,"
  + "\"title\": \"/t/ ex. take, talk, team\","
  + "\"word\": [ "
  
  + "\"take\",\"talk\",\"team\",\"technology\",\"tell\",  "
  + "\"time\",\"today\",\"together\",\"town\",\"train\",  "
  + "\"travel\",\"try\",\"turn\",\"type\",\"city\",  "
  + "\"later\",\"letter\",\"matter\",\"political\",\"return\",  "
  + "\"security\",\"water\",\"country\",\"little\",\"stand\",  "
  + "\"still\",\"stop\",\"story\",\"study\",\"system\",  "
  + "\"understand\",\"about\",\"but\",\"different\",\"get\",  "
  + "\"great\",\"government\",\"just\",\"last\",\"lot\",  "
  + "\"meet\",\"next\",\"part\",\"point\",\"put\",  "
  + "\"want\",\"what\",\"write\",\"asked\",\"helped\",  "
  + "\"laughed\",\"passed\",\"thanked\", \"watched\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 157,"
  + "\"title\": \"/k/ ex. call, clock, coat\","
  + "\"word\": [ "
  

  + "\"call\",\"clock\",\"coat\",\"come\",\"cross\",  "
  + "\"cut\",\"economy\",\"education\",\"fact\",\"include\",  "
  + "\"secret\",\"security\",\"economic\",\"music\",\"public\",  "
  + "\"specific\",\"accommodation\",\"account\",\"accuse\",\"occasion\",  "
  + "\"occupy\",\"occur\",\"ankle\",\"bake\",\"book\",  "
  + "\"break\",\"dark\",\"like\",\"look\",\"oak\",  "
  + "\"shake\",\"shark\",\"sink\",\"take\",\"walk\",  "
  + "\"week\",\"weekly\",\"work\",\"keep\",\"kill\",  "
  + "\"kind\",\"kiss\",\"kitchen\",\"skin\",\"speaker\",  "
  + "\"market\",\"worker\",\"kangaroo\",\"koala\",\"okay\",  "
  
  + "\"remarkable\",\"attack\",\"black\",\"check\",\"lock\",  "
  + "\"luck\",\"rock\",\"sock\",\"shock\",\"sick\",  "
  + "\"stick\",\"thick\",\"ticket\",\"ache\",\"archive\",  "
  + "\"chaos\",\"chemical\",\"chemist\",\"chemistry\",\"psychology\",  "
  + "\"stomach\",\"technician\",\"technology\",\"consequence\",\"equipment\",  "
  + "\"quality\",\"quarter\",\"queen\",\"question\",\"quick\",  "
  + "\"request\",\"acquaintance\",\"acquire\",\"trekking\",\"cake\",  "
  
  + "\"click\",\"clock\",\"cook\",\"cork\",\"crack\",  "
  + "\"crook\",\"kick\",\"quick\",\"box\",\"complex\",  "
  + "\"fix\",\"matrix\",\"mix\",\"next\",\"relax\",  "
  + "\"tax\","
  
  + "\"books\",\"breaks\",\"cooks\",\"looks\",  "
  + "\"thanks\",\"walks\",\"weeks\",\"attacks\",\"checks\",  "
  + "\"clocks\",\"locks\",\"packs\",\"rocks\",\"shocks\",  "
  + "\"critics\",\"mathematics\",\"plastics\",\"politics\",\"statistics\",  "
  + "\"topics\",\"monarchs\",\"stomachs\",  "
  
  + "\"exclude\",\"experience\",\"galaxy\",\"maximum\",\"taxi\",  "
  + "\"excel\",\"excellent\",\"except\",\"excess\",\"accept\",  "
  + "\"accident\",\"eccentric\",\"success\",\"bookstore\",\"backstage\",  "
  + "\"facsimile\", \"dachshund\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 158,"
  + "\"title\": \"/f/ ex fail, fall, feel\","
  + "\"word\": [ "
  + "\"fail\",\"fall\",\"feel\",\"fight\",\"find\",  "
  + "\"first\",\"for\",\"forget\",\"from\",\"chief\",  "
  + "\"half\",\"if\",\"knife\",\"life\",\"off\",  "
  + "\"safe\",\"self\",\"staff\",\"stuff\",\"wife\",  "
  + "\"after\",\"before\",\"different\",\"effect\",\"information\",  "
  + "\"offer\",\"office\",\"often\",\"cough\",\"enough\",  "
  
  + "\"laugh\",\"rough\",\"tough\",\"atmosphere\",\"phase\",  "
  + "\"philosophy\",\"phonetics\",\"photograph\",\"phrase\",\"physical\",  "
  + "\"physics\", \"telephone\""
  + "]"
  + "},"

+ "{"
  + "\"id\": 114,"
  + "\"title\": \"/θ/ ex. thief, thick, month\","
  + "\"word\": [ "

  + "\"thick\",\"month\","
  + " \"thanks\",\"theatre\",\"theme\",\"thin\",\"thing\",  "
  + "\"think\",\"thirteen\", \"thrice\",\"thorn\",\"thorough\",\"thought\",  "
  + "\"thousand\",\"threat\",\"threw\",\"through\",\"throw\",  "
  + "\"thumb\",\"Thursday\",\"bath\",\"both\",\"death\",  "
  + "\"earth\",\"growth\",\"health\",\"mouth\",  "
  + "\"north\",\"south\",\"teeth\",\"tooth\",  "
  + "\"truth\",\"worth\",\"anything\",\"everything\",\"nothing\",  "
  + "\"something\",\"author\",\"ethnic\",\"healthy\",\"mathematics\",  "
  + "\"method\", \"booth\"" 
  + ", \"fourth\""
  + "]"
  + "},"

+ "{"
  + "\"id\": 160,"
  + "\"title\": \"/s/ ex. cell, cent, central\","
  + "\"word\": [ "
  
  
  + "\"cell\",\"cent\",\"central\",\"cigarette\",\"circle\",  "
  + "\"citizen\",\"city\",\"civil\",\"cycle\",\"sad\",  "
  + "\"sale\",\"scar\",\"school\",\"sea\",\"seat\",  "
  + "\"see\",\"service\",\"side\",\"sign\",\"sing\",  "
  + "\"ski\",\"sky\",\"sleep\",\"small\",\"smile\",  "
  + "\"soap\",\"song\",\"sound\",\"speak\",\"staff\",  "
  + "\"stand\",\"start\",\"strong\",\"sun\",\"face\",  "
  + "\"ice\",\"place\",\"price\",\"service\",\"since\",  "
  
  
  + "\"twice\",\"bus\",\"gas\",\"shops\",\"house\",  "
  + "\"house\",\"increase\",\"nurse\",\"business\",\"class\",  "
  + "\"kiss\", \"west\""
  + "]"
  + "},"

+ "{"
  + "\"id\": 110,"
  + "\"title\": \"/ʃ/ ex. ship, sheep, dash\","
  + "\"word\": [ "
  + "\"ship\",\"sheep\",\"dash\",\"she\",\"sugar\",  "
  + "\"cash\",\"crash\",\"dish\",\"establish\",\"fashion\",  "
  + "\"finish\",\"fish\",\"flash\",\"push\",\"relationship\",  "
  + "\"shake\",\"shape\",\"share\",\"shop\",\"shine\",  "
  + "\"ship\",\"shoe\",\"shoot\",\"short\",\"show\",  "
  + "\"wash\",\"commission\",\"depression\",\"discussion\",\"expression\",  "
  + "\"impression\",\"mission\",\"professional\",\"session\",\"assure\",  "
  
  + "\"issue\",\"pressure\",\"tissue\",\"action\",\"condition\",  "
  + "\"definition\",\"education\",\"function\",\"generation\",\"information\",  "
  + "\"location\",\"mention\",\"nation\",\"option\",\"question\",  "
  + "\"rational\",\"station\",\"tradition\",\"variation\",\"essential\",  "
  + "\"initial\",\"initiative\",\"partial\",\"potential\",\"substantial\",  "
  + "\"patience\",\"patient\",\"efficient\",\"musician\",\"racial\",  "
  
  + "\"special\",\"ocean\",\"sugar\",\"sure\",\"anxious\",  "
  + "\"machine\", \"mission\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 111,"
  + "\"title\": \"/tʃ/ ex. peach, kitchen, chat\","
  + "\"word\": [ "
  + "\"peach\",\"kitchen\",\"chat\",\"cheek\",\"chest\",  "
  + "\"chair\",\"challenge\",\"champion\",\"change\",\"charge\","
  + "\"cheat\",\"check\",\"cheese\",\"chess\",\"child\",  "
  
  + "\"choice\",\"choose\",\"each\",\"much\",\"reach\",  "
  + "\"research\",\"rich\",\"such\",\"teach\",\"which\",  "
  + "\"batch\",\"catch\",\"sketch\",\"switch\",\"watch\",  "
  + "\"achieve\",\"teacher\",\"butcher\",\"adventure\",\"culture\",  "
  + "\"feature\",\"fortunate\",\"furniture\",\"future\",\"picture\",  "
  + "\"natural\",\"situation\",\"ditch\",\"hitch\",\"itch\",  "
  + "\"pitch\",\"slitch\", \"twitch\", \"chip\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 159,"
  + "\"title\": \"/b/ ex ball, bear, bird\","
  + "\"word\": [ "
  
  + "\"ball\",\"bear\",\"bird\",\"black\",\"blue\",  "
  + "\"body\",\"book\",\"bring\",\"brother\",\"bull\",  "
  + "\"busy\",\"able\",\"about\",\"cabbage\",\"double\",  "
  + "\"number\",\"problem\",\"public\",\"rabbit\",\"remember\",  "
  + "\"subject\",\"club\",\"disturb\",\"grab\",\"job\",  "
  + "\"pub\",\"verb\", \"web\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 161,"
  + "\"title\": \"/d/, ex daisy, day, deal\","
  + "\"word\": [ "
  
  
  + "\"daisy\",\"day\",\"deal\",\"deer\",\"development\",  "
  + "\"different\",\"dinosaur\",\"dolphin\",\"down\",\"dress\",  "
  + "\"duck\",\"during\",\"body\",\"condition\",\"consider\",  "
  + "\"idea\",\"ladder\",\"model\",\"order\",\"product\",  "
  
  + "\"study\",\"today\",\"under\",\"bad\",\"bed\",  "
  + "\"child\",\"feed\",\"find\",\"good\",\"hide\",  "
  + "\"include\",\"mood\",\"need\",\"old\",\"provide\",  "
  + "\"side\", \"wood\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 162,"
  + "\"title\": \"/g/ ex game, garden, gave\","
  + "\"word\": [ "
  

  + "\"game\",\"garden\",\"gave\",\"gave\",\"gear\",  "
  + "\"get\",\"ghost\",\"girl\",\"give\",\"go\",  "
  + "\"good\",\"got\",\"grant\",\"grass\",\"great\",  "
  
  
  + "\"green\",\"group\",\"guess\",\"guitar\",\"bag\",  "
  + "\"big\",\"bug\",\"dialogue\",\"dog\",\"drag\",  "
  + "\"drug\",\"egg\",\"flag\",\"fog\",\"leg\",  "
  + "\"log\",\"pig\",\"again\",\"ago\",\"agree\",  "
  + "\"begin\",\"figure\",\"luggage\",\"organization\",\"program\",  "
  + "\"regard\",\"struggle\",\"together\",\"auxiliary\",\"exam\",  "
  + "\"example\",\"exhibit\",\"exhilarating\", \"exit\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 163,"
  + "\"title\": \"/v/ ex. valley, value, van\","
  + "\"word\": [ "
  
  + "\"valley\",\"value\",\"van\",\"variable\",\"vary\",  "
  + "\"vast\",\"vegetable\",\"vehicle\",\"above\",\"arrive\",  "
  + "\"believe\",\"drive\",\"expensive\",\"give\",\"have\",  "
  + "\"improve\",\"live\",\"love\",\"move\",\"observe\",  "
  + "\"positive\", \"prove\",\"receive\",\"remove\",\"save\",\"solve\",  "
  + "\"survive\",\"version\",\"very\",\"veteran\",  "
  + "\"victim\",\"victory\",\"view\",\"village\",\"virus\",  "
  + "\"vision\",\"visit\",\"voice\",\"vote\",\"activity\",  "
  
  + "\"available\",\"cover\",\"develop\",\"even\",\"ever\",  "
  + "\"evidence\",\"government\",\"however\",\"individual\",\"investment\",  "
  + "\"level\",\"never\",\"over\",\"service\",\"provide\",  "
  + "\"travel\",\"every\",\"several\", \"nephew\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 115,"
  + "\"title\": \"/ð/ ex. that, then, those\","
  + "\"word\": [ "
  + "\"that\",\"then\",\"those\",\"smooth\",\"mother\",  "
  + "\"than\",\"the\",\"their\",\"them\",\"then\",  "
  + "\"there\",\"these\",\"they\",\"this\",\"those\",  "
  + "\"though\",\"thus\",\"although\",\"another\",\"either\",  "
  
  + "\"neither\",\"other\",\"rather\",\"together\",\"whether\",  "
  + "\"within\",\"without\",\"bother\",\"brother\",\"clothing\",  "
  + "\"father\",\"farther\",\"feather\",\"further\",\"gather\",  "
  + "\"heather\",\"leather\",\"mother\",\"northern\",\"rhythm\",  "
  + "\"southern\",\"weather\",\"with\",\"bathe\",\"breathe\",  "
  + "\"smooth\",\"soothe\", \"father\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 164,"
  + "\"title\": \"/z/ ex. zapping, zebra, zero\","
  + "\"word\": [ "
  
  + "\"zapping\",\"zebra\",\"zero\",\"zone\",\"zoo\",  "
  + "\"amaze\",\"booze\",\"buzz\",\"breeze\",\"freeze\",  "
  + "\"gaze\",\"prize\",\"size\",\"citizen\",\"crazy\",  "
  + "\"dizzy\",\"dozen\",\"lazy\",\"magazine\",\"always\",  "
  + "\"as\",\"because\",\"cause\",\"cheese\",\"choose\",  "
  + "\"clothes\",\"cruise\",\"his\",\"lose\",\"news\",  "
  + "\"pause\",\"please\",\"positive\",\"propose\",\"result\",  "
  + "\"raise\",\"rise\",\"series\",\"sometimes\",\"surprise\",  "
  + "\"these\",\"those\",\"whose\",\"wise\",\"answers\",  "
  
  + "\"dogs\",\"dreams\",\"eyes\",\"flies\",\"friends\",  "
  + "\"gardens\",\"hospitals\",\"jobs\",\"keys\",\"leaders\",  "
  + "\"lives\",\"shoes\",\"things\",\"watches\",\"approaches\",  "
  + "\"buys\",\"considers\",\"does\",\"drags\",\"fills\",  "
  + "\"finds\",\"flies\",\"has\",\"is\",\"loves\",  "
  + "\"maintains\",\"seems\",\"sings\",\"tries\", \"was\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 112,"
  + "\"title\": \"/ʒ/ ex. treasure, garage, massage\","
  + "\"word\": [ "
  
  + "\"treasure\",\"garage\",\"illusion\",\"casual\",  "
  + "\"usually\",\"conclusion\",\"confusion\",\"decision\",\"division\",  "
  
  + "\"occasion\",\"provision\",\"television\",\"usual\",  "
  + "\"visual\",\"exposure\",\"measure\",\"pleasure\",\"amnesia\",  "
  + "\"anesthesia\",\"genre\",\"luxurious\",\"seizure\",\"beige\",  "
  
  + "\"collage\",\"massage\",\"mirage\",\"rouge\",\"sabotage\",  "
  + "\"collision\",\"exclusion\",\"explosion\",\"fusion\",  "
  + "\"inclusion\",\"invasion\",\"lesion\",\"persuasion\",\"precision\",  "
  + "\"revision\",\"disclosure\",\"enclosure\",\"leisure\",  "
  + "\"vision\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 113,"
  + "\"title\": \"/dʒ/ ex. Japan, bridge, jeep\","
  + "\"word\": [ "
  
  + "\"Japan\",\"bridge\",\"jeep\",\"challenge\",\"enjoy\",  "
  + "\"jam\",\"jeans\",\"jump\",\"just\",\"gentleman\",  "
  + "\"gender\",\"gene\",\"general\",\"gesture\",\"giant\",  "
  + "\"gym\",\"injure\",\"project\",\"adjust\",  "
  + "\"agency\",\"biology\",\"danger\",\"imagine\",\"refrigerator\",  "
  + "\"urgent\",\"budget\",\"margarine\",\"age\",\"charge\",  "
  + "\"huge\",\"orange\",\"page\",\"stage\",\"badge\",  "
  
  + "\"edge\",\"fridge\",\"genes\",  "
  + "\"education\",\"gradual\",\"graduate\",\"individual\",\"procedure\",  "
  + "\"soldier\",\"sandwich\",\"spinach\",\"congratulations\","      
  + " \"judge\""      
  + "]"
  + "},"

+ "{"
  + "\"id\": 119,"
  + "\"title\": \"/h/ ex. hat, hut, hot\","
  + "\"word\": [ "
  + "\"hat\",\"hut\",\"hot\",\"hit\",\"head\",  "
  + "\"half\",\"hand\",\"happen\",\"hard\",\"have\",  "
  + "\"Haiti\",\"Harold\",\"Hawaii\",\"he\",  "
  + "\"hear\",\"heat\",\"help\",\"Henry\",\"here\",  "
  + "\"high\",\"history\",\"home\",\"hold\",  "
  + "\"house\",\"how\",\"human\",\"Hungary\",  "
  + "\"who\",\"whole\",\"whose\",\"ahead\",  "
  + "\"alcohol\",\"behave\",\"behaviour\",\"behind\",\"childhood\",  "
  + "\"Ohio\",\"Oklahoma\", \"hood\"  "
  + "]"
  + "},"

+ "{"
  + "\"id\": 120,"
  + "\"title\": \"/m/ ex. moon, mood, meet\","
  + "\"word\": [ "
  
  + "\"moon\",\"mood\",\"meet\",\"room\",\"tomb\",  "
  + "\"make\",\"market\",\"mean\",\"money\",\"more\",  "
  + "\"move\",\"much\",\"arm\",\"column\",\"from\",  "
  + "\"him\",\"system\",\"team\",\"them\", \"comb\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 121,"
  + "\"title\": \"/n/ ex. need, net, knot\","
  + "\"word\": [ "
  
  + "\"need\",\"net\",\"knot\",\"pin\",\"pen\",  "
  + "\"knife\",\"know\",\"name\",\"near\",  "
  + "\"never\",\"new\",\"next\",\"nice\",\"night\",  "
  + "\"note\",\"nothing\",\"now\",\"number\",\"again\",  "
  + "\"begin\",\"between\",\"can\",\"down\",\"even\",  "
  + "\"man\",\"mean\",\"own\",\"question\",\"run\",  "
  + "\"then\",\"turn\",\"when\",\"woman\",\"company\",  "
  + "\"country\",\"end\",\"enough\",\"interest\",\"many\",  "
  + "\"money\",\"understand\",\"announce\",\"annual\",\"channel\",  "
  + "\"connection\",\"dinner\",\"funny\",\"manner\",\"unnatural\",  "
  + "\"innovation\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 122,"
  + "\"title\": \"/ŋ/ ex. sing, ring, singer\","
  + "\"word\": [ "
  
  + "\"sing\",\"ring\",\"singer\",\"hunger\",\"hungry\",  "
  + "\"bang\",\"gang\",\"hang\",\"hanger\",\"hanging\",  "
  + "\"rang\",\"sang\",\"slang\",\"bring\",\"evening\",  "
  + "\"king\",\"morning\",  " 
  + "\"spring\",\"sting\",\"string\",\"swing\",\"thing\",  "
  + "\"wing\",\"wring\",\"along\",\"belong\",\"long\",  "
  + "\"song\",\"strong\",\"wrong\",\"among\",\"lung\",  "
  + "\"sung\",\"tongue\",\"young\",\"anger\",\"angle\",  "
  + "\"angry\",\"language\",\"languid\",\"finger\",\"linger\",  "
  + "\"single\",\"longer\",\"stronger\",  "
  + "\"younge\",\"ankle\",\"bank\",\"drank\",\"handkerchief\",  "
  + "\"rank\",\"sank\",\"stank\",\"tank\",\"thank\",  "
  
  + "\"blink\",\"drink\",\"ink\",\"link\",\"pink\",  "
  + "\"sink\",\"sprinkler\",\"stink\",\"think\",\"twinkle\",  "
  + "\"rink\",\"wink\",\"wrinkle\",\"donkey\",\"bunk\",  "
  + "\"bunker\",\"dunk\",\"monkey\",\"trunk\",\"anchor\",  "
  + "\"synchronization\",\"concrete\",\"distinction\",\"function\",\"junction\",  "
  + "\"sanction\",\"uncle\",\"anxious\",\"pharinx\",\"conquest\",  "
  + "\"relinquish\",\"length\",\"strength\",\"anxiety\", \"English\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 118,"
  + "\"title\": \"/r/ ex. run, read, rude\","
  + "\"word\": [ "
  + "\"run\",\"read\",\"rude\",\"rock\",\"trip\",  "
  + "\"really\",\"report\",\"result\",\"rhyme\",  "
  + "\"right\",\"room\",\"write\",\"wrong\",  "
  + "\"after\",\"fire\",\"hear\",\"number\",\"never\",  "
  + "\"our\",\"over\",\"year\",\"around\",\"break\",  "
  + "\"carry\",\"different\",\"ferry\",\"mirror\",\"parent\",  "
  
  + "\"worry\",\"arm\",\"careful\",\"force\",\"forget\",  "
  + "\"large\",\"order\",\"perform\",\"verb\",\"word\",  "
  + "\"colonel\",\"comfortable\", \"strike\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 116,"
  + "\"title\": \"/l/ ex. love, lucky, leave\","
  + "\"word\": [ "
  + "\"led\", \"lack\",\"lamb\",\"low\",\"liver\"," 
  + "\"glow\",\"play\",\"fly\",\"blush\",\"glass\" ," 
  
  + "\"love\",\"lucky\",\"leave\",\"alive\",\"clock\",  "
  + "\"large\", \"last\",\"let\",\"life\",  "
  + "\"like\",\"live\",\"long\",\"lot\",\"look\",  "
  + "\"control\",\"feel\",\"level\",\"school\",  "
  + "\"total\",\"travel\",\"until\",\"all\",\"call\",  "
  
  + "\"small\",\"still\",\"tell\",\"well\",\"will\",  "
  + "\"salt\",\"meal\",\"snail\",\"people\",\"apple\",  "
  + "\"table\" , "
  + "\"black\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 124,"
  + "\"title\": \"/w/ ex. wood, wool, wear\","
  + "\"word\": [ "
  + "\"wood\",\"wool\",\"wear\",\"win\",\"way\",  "
  + "\"wait\",\"wake\",\"waste\",\"wave\",  "
  + "\"walk\",\"war\",\"warm\",\"warn\",  "
  
  + "\"wander\",\"wasp\",\"we\",  "
  + "\"watch\",\"week\",\"well\",\"wife\",\"will\",  "
  + "\"wish\",\"with\",\"woman\",\"wonder\",  "
  + "\"word\",\"work\",\"world\",\"worry\",\"would\",  "
  + "\"always\",\"award\",\"aware\",\"forward\",\"framework\",  "
  + "\"network\",\"otherwise\",\"reward\",\"software\",\"between\",  "
  
  + "\"sweet\",\"swing\",\"switch\",\"tweet\",\"twice\",  "
  + "\"whale\",\"what\",\"wheel\",\"when\",  "
  + "\"where\",\"whether\",\"which\",\"while\",\"whisper\",  "
  + "\"white\",\"why\", \"distinguish\",\"penguin\",\"consequence\",  "
  
  + "\"equipment\",\"quality\",  "
  + "\"quarter\",\"quick\",\"quite\",\"request\",\"require\",  "
  + "\"persuade\",\"suite\",\"chihuahua\",\"marijuana\",\"one\",  "
  + "\"once\","
  + "\"choir\", "
  + "\"wall\" "
  + "]"
  + "},"

+ "{"
  + "\"id\": 123,"
  + "\"title\": \"/j/ ex. yard, yield, yeast\","
  + "\"word\": [ "
  + "\"yard\",\"yield\",\"yeast\",\"yes\",\"you\",  "
  
  + "\"beyond\",  "
  + "\"Kenya\",\"year\",\"yellow\",  "
  + "\"yesterday\",\"yet\",  " 
  
  + "\"your\",\"youth\",\"Cuba\",\"cute\",\"distribute\",  "
  + "\"stimulate\",\"argue\",\"continue\",\"hue\",\"value\",  "
  + "\"few\",\"nephew\",\"interview\",\"review\",\"view\",  "
  + "\"cure\",\"pure\",\"accumulate\",\"failure\",\"formula\",  "
  + "\"popular\",\"million\",\"onion\",\"opinion\",\"California\",  "
  + "\"Spaniard\",\"canyon\",\"emu\",\"hallelujah\",\"pinata\",  "
  + "\"yacht\", \"young\" "
  + "]"
  + "}]";
	
	/**
	 * Reports words that occur more than once inside the category with the given id. It decodes
	 * the whole data, then checks each category whose id matches. A set records each first
	 * occurrence, and every later occurrence of the same word is printed. A word present three
	 * times is therefore printed twice.
	 */
	private void checkDuplication(int id) {		
		// JSON.decode returns Object. The cast assumes the top level is a JSON array, which JSONIC
		// maps to a List, and fails with ClassCastException otherwise.
		List<?> decodedIPA = (List<?>) JSON.decode(dataJson);
		// Does not stop at the first match. If several categories share the id, each one is
		// scanned with its own fresh set.
		for (int i = 0; i < decodedIPA.size(); i++) {
			// Generics are erased, so this cast checks nothing about the map's keys or values. A
			// category without an "id" key fails on the next line with NullPointerException.
			@SuppressWarnings("unchecked")
			Map<String, Object> m = (Map<String, Object>) decodedIPA.get(i);
			// The id is compared through its text form parsed as an int, which works whatever
			// numeric type the parser produced for digits such as 116.
			if(Integer.parseInt(m.get("id").toString()) == id){

				// The header is printed before scanning, even when no repeats turn up. print adds
				// no line break, so any repeats follow on the same line.
				System.out.print("重複リスト...");
				// The unchecked cast trusts that "word" holds strings. A non-string element would
				// only fail in the for-each below, when it is assigned to a String variable.
				@SuppressWarnings("unchecked")
				List<String> checkList = (List<String>) m.get("word");
				// A new set for each matching category, so a word is only reported when it repeats
				// within that one category, not across categories.
				Set<String> checkHash = new HashSet<String>();
				
				// Matching is exact and case-sensitive, so "Egg" and "egg" would count as
				// different words. For id 147, "egg" appears three times, so "egg, egg, " is
				// printed.
				for (String word: checkList) {
				    // contains before add keeps the first sighting silent. Only the second and
				    // later sightings reach the print.
				    if (checkHash.contains(word)) {
				    	System.out.print(word + ", ");
				    } else {
				        // The set keeps every word met so far in this category, so memory grows
				        // with the category's length.
				        checkHash.add(word);
				    }
				}
			}
		}
	}

	/**
	 * Prints the word list of each category with the given id. If no category matches, nothing is
	 * printed.
	 */
	public void dumpWords(int id){
		// The data is re-parsed on every call. Nothing from checkDuplication or any other method
		// is reused.
		List<?> deData = (List<?>) JSON.decode(dataJson);
		for (int i = 0; i < deData.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> m = (Map<String, Object>) deData.get(i);
			// Uses the same text-then-parseInt comparison of ids as checkDuplication. Categories
			// with a repeated id each print their own line.
			if(Integer.parseInt(m.get("id").toString()) == id){
				// ArrayUtils.toString prints "{}" when the value is null, so a category with no
				// "word" key gives "{}" instead of an exception. Otherwise the list's text form is
				// printed.
				System.out.println(ArrayUtils.toString(m.get("word")));
			}
		}
	}
	
	//null、空白値存在チェック
	public void checkNullBlankValue() {
		// Scans every category and gathers one message for each empty word, each word with leading
		// or trailing whitespace, and each null word, then prints them all at the end.
		List<?> deData = (List<?>) JSON.decode(dataJson);
		
		// Messages are appended as text, each ending in a newline, so the final print shows one
		// problem per line.
		String errMsg = "";
		// Holds the word read just before the current one, so an empty or null entry can be
		// located by naming its predecessor. It starts as "" for the very first word of the whole
		// data.
		String lastWord = "";
		// The two anchored alternatives match whitespace at the start or at the end of a word.
		// Inner spaces, as in "patrol car", are not matched, so multi-word entries pass this
		// check.
		Pattern pattern = Pattern.compile("^\\s+|\\s+$");
		// Categories are checked in array order, not id order, so the messages follow dataJson's
		// own order.
		for (int i = 0; i < deData.size(); i++) {
			// Prints the whole decoded category map before checking it. Output therefore mixes the
			// raw data with the summary printed at the end.
			System.out.println(deData.get(i));
			@SuppressWarnings("unchecked")
			Map<String, Object> m = (Map<String, Object>) deData.get(i);
			// The id and title are read outside the try block. A category missing either key ends
			// the whole method with NullPointerException instead of adding a message.
			String id = m.get("id").toString();
			String title = m.get("title").toString();

			// The cast is to ArrayList, not List. It works while the parser builds ArrayList
			// instances, and a different List type would fail here with ClassCastException.
			@SuppressWarnings("unchecked")
			ArrayList<String> words = (ArrayList<String>) m.get("word");
			// words.size() sits outside the try block, so a category without a "word" key stops
			// the method with NullPointerException.
			for (int wordIndex = 0; wordIndex < words.size(); wordIndex++) {
				// word is reset to null each time. When the read fails it stays null, so lastWord
				// becomes null and the next message names "null" as the preceding word.
				String word = null;
				try {
					// A null element makes toString throw NullPointerException, which the catch
					// below turns into a message instead of aborting the scan.
					word = words.get(wordIndex).toString();
					// An empty string has no whitespace to match, so it produces only this message
					// and not the padding message as well.
					if(word.equals("")) errMsg += "(" + id + " " + title + ") " + "\"" + lastWord + "\" の次が空値" + "\n";
					
					// find searches for a match anywhere, which the anchors reduce to the two
					// ends. For example "cat " matches the trailing alternative, and " cat"
					// matches the leading one.
					Matcher matcher = pattern.matcher(word);
					if (matcher.find()) {
						errMsg += "(" + id + " " + title + ") " + "\"" + word + "\" 文字自体の直前又は直後に空白が存在" + "\n";
					}
				}catch (NullPointerException e) {
					errMsg += "(" + id + " " + title + ") " + "\"" + lastWord + "\" の次がNULL値" + "\n";
				}
				// lastWord is declared outside both loops, so the first word of a category is
				// located by the last word of the previous category.
				lastWord = word;
			}
		}
		// The fixed header is printed after every category has been processed and dumped.
		System.out.println("解析結果: NULL、空白値存在");
		// errMsg changes only through concatenation, which creates a new string. While nothing has
		// been added it still refers to the interned "" literal it was set to, and this identity
		// comparison depends on that.
		if(errMsg == ""){
			System.out.println("エラーはありませんでした。");
		}else{
			// All gathered messages go out in a single println, preceded by the header.
			System.out.println(errMsg);
		}
		
	}
	
	/*
	 * 各カテゴリのタイトル表示・id重複チェック
	 */
	@SuppressLint("UseSparseArrays")
	public void showTitles(){
		// Prints every category as id/title, sorted by id whatever their order in dataJson, and
		// flags ids used by more than one category. It then lists the flagged ids again with their
		// titles.
		List<?> deData = (List<?>) JSON.decode(dataJson);
		
		//最初と最後のid取得
		int idMin = 101;
		// Starts at 0, so any positive id raises it. With the current data the largest id is 164.
		// idMin starts at 101 instead, so it can only fall to a smaller id and never rises above
		// 101.
		int idMax = 0;
		// The first pass only finds the id range. Each id string is parsed up to four times per
		// category here.
		for (int i = 0; i < deData.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> m = (Map<String, Object>) deData.get(i);
			
			// With the current ids, 101 through 164, idMin stays 101 and idMax becomes 164.
			if(idMin > Integer.parseInt(m.get("id").toString())) idMin = Integer.parseInt(m.get("id").toString());
			if(idMax < Integer.parseInt(m.get("id").toString())) idMax = Integer.parseInt(m.get("id").toString());
		}
		
		//全チェック
		ArrayList<Integer> idDuplicate = new ArrayList<Integer>();
		// -1 cannot equal any id in the loop, so the first category printed is never taken for a
		// repeat.
		int idLast = -1;
		// Counting through every integer from idMin to idMax yields id order without sorting. The
		// cost is range times categories: 64 ids times 54 categories gives 3456 map lookups. Ids
		// in the range that no category uses print nothing.
		for (int id = idMin; id <= idMax; id++) {
			for (int i = 0; i < deData.size(); i++) {
				@SuppressWarnings("unchecked")
				Map<String, Object> m = (Map<String, Object>) deData.get(i);
				
				// A pass for one id prints every category carrying that id, in array order.
				if(Integer.parseInt(m.get("id").toString()) == id){
					System.out.println(id + "/" + m.get("title").toString());
					// The outer loop visits each id once, so idLast equal to id means a category
					// with this id was already printed in this same pass. An id used k times is
					// flagged and added k−1 times.
					if(idLast == id) {
						System.out.println("重複しています。");
						idDuplicate.add(id);
					}
					
					// idLast only changes on a match. After the loops it holds the largest id that
					// had a category, 164 with this data.
					idLast = id;
				}
			}
		}
		// The separator uses \r\n line breaks on every platform, unlike the println calls around
		// it.
		System.out.println("---\r\n重複チェック\r\n---");
		// The list can hold the same id more than once, so an id used three times has its
		// categories printed twice in this section.
		Iterator<Integer> iter = idDuplicate.iterator();
		while (iter.hasNext()) {
			Integer id = iter.next();
			// Prints every category carrying the flagged id, so the list shows all titles that
			// share it.
			for (int i = 0; i < deData.size(); i++) {
				@SuppressWarnings("unchecked")
				Map<String, Object> m = (Map<String, Object>) deData.get(i);
				
				if(Integer.parseInt(m.get("id").toString()) == id){
					System.out.println(id + "/" + m.get("title").toString());
					
					// idLast still holds the largest id found in the first pass, so this extra
					// line prints only when the flagged id is that largest id. Each such category
					// then appears twice in a row.
					if(idLast == id) System.out.println(id + "/" + m.get("title").toString());
				}
			}
		}
	}

	/**
	 * Returns the category whose id is 101 as a freshly decoded map with "id", "title" and "word"
	 * entries, or null when no category has that id. It calls android.util.Log, so unlike the
	 * console checks it needs the Android runtime.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getDefaultTitle() {
		// Verbose-level logs appear only when the device's log level lets verbose messages
		// through. They do not change the result.
		Log.v("Card", "getDefaultTitle()");
		// A new decode on each call means the caller owns the returned map, and changing it does
		// not affect later calls.
		List<?> deData = (List<?>) JSON.decode(dataJson);

		//デフォルトデータ
		Map<String, Object> m = null; 
		
		// Stops at the first category with id 101 in array order. Any later category with the same
		// id is never returned.
		for (int i = 0; i < deData.size(); i++) {
			m = (Map<String, Object>) deData.get(i);
			// Logs each id checked before the match, so the log shows how far the scan went.
			Log.v("Card", "getDefaultTitle() m.get(\"id\").toString(): " + m.get("id").toString());
			// Compares the id as text with "101" instead of parsing it. A category missing "id"
			// throws NullPointerException here.
			if(m.get("id").toString().equals("101")) return m;
		}
		// Reached only when the scan finishes without a match, so callers must be ready for null.
		return null;
	}

	//posCardを含むギャラリー1ページ分(16件)のインデックス一覧
	List<Integer> getWord_for_gallery(int posCard) {
		// Page size: each gallery page covers 16 consecutive indices, and a page starts at a
		// multiple of 16.
		int maxRayout = 16;
		// The result holds plain positions from the page start to its end. The map's keys and
		// values are never read, only its size.
		ArrayList<Integer> galleryList = new ArrayList<Integer>();
		// Both operands are int, so posCard/maxRayout already truncates toward zero and Math.floor
		// changes nothing. 37/16 is 2. A negative posCard such as -5 lands on page 0, while -20
		// lands on page -1.
		int idxPage = (int) Math.floor(posCard/maxRayout);
		
		// The highest index allowed by the number of entries in id2word. With 40 entries it is 39,
		// and with an empty map it is −1, which leaves the loop below with nothing to add.
		int lastIdx = id2word.size() - 1;
		// Shortens the range to the page's own end only when a whole page fits. Example: 40
		// entries and posCard 5 give page 0, and 16 ≤ 39, so the range is 0 to 15. posCard 37
		// gives page 2, and 48 ≤ 39 fails, so the range is 32 to 39.
		if((idxPage + 1) * maxRayout <= lastIdx){
			// The test uses <= so that 17 entries, with highest index 16, still end page 0 at
			// index 15, leaving index 16 to page 1.
			lastIdx = (idxPage + 1) * maxRayout - 1;
		}
		
		// A posCard past the data, such as 50 with 40 entries, starts at 48, which is already
		// above 39, so the result is empty. A negative page start adds negative indices.
		for (int i = idxPage * maxRayout; i <= lastIdx; i++) {
			galleryList.add(i);
		}


		// The list holds between 0 and 16 consecutive ints. Only its length and contents depend on
		// id2word's size at the moment of the call.
		return galleryList;
	}

}
