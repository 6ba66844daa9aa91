/*
 * Provides shared test scaffolding: an in-process HTTP server on a free loopback port that serves
 * small generated pictures, direct writes to the image catalog and the card tables, and a wait
 * loop that keeps the main looper running. Tests seed catalog rows that point at the server's base
 * URL, store cards as a finished import would, then poll state such as Flashcard.thread with
 * await. The static gate is shared with the server threads and lets a test hold back chosen
 * requests.
 */
package adr.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: a picture server on 127.0.0.1, the image catalog, stored cards, waiting. */
class Fixture {
    /** While closed, requests for paths containing "slow" wait. */
    static CountDownLatch gate = new CountDownLatch(0);

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Serves /*.png as a 40x30 PNG, /*.jpg as a 40x30 JPEG, /*.html as text, the rest 404. */
    static String startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into the returned base URL;
        // a backlog of 0 uses the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final byte[] png = image("png");
        final byte[] jpg = image("jpg");
        // One handler serves every path and chooses the body and content type by the path's
        // suffix.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                // A latch with count 0 is already open, so "slow" paths only wait when a test has
                // replaced gate with a closed latch.
                if (path.contains("slow")) gate.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the response is still sent.
                Thread.currentThread().interrupt();
            }
            byte[] body = path.endsWith(".png") ? png : path.endsWith(".jpg") ? jpg : "<html/>".getBytes();
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "text/html";
            exchange.getResponseHeaders().set("Content-Type", type);
            // Paths containing "missing" get status 404, but still carry the body chosen by
            // suffix.
            exchange.sendResponseHeaders(path.contains("missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL ends in a slash, so tests append file names to it directly.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This is a blank 40x30 picture; TYPE_INT_RGB has no alpha channel, which suits the JPEG
        // writer.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    static void catalog(String word, String url) {
        // The catalog is opened through openDataBase, so its table is created on first use.
        SQLiteDatabase db = new DbHelper4CustomerSearch(context()).openDataBase();
        ContentValues val = new ContentValues();
        val.put("word", word);
        val.put("url", url);
        db.insert("image", null, val);
        db.close();
    }

    /** Stores a category and its active cards as an earlier import would, and marks Default as installed. */
    static void cards(int category_id, String title, String... words) {
        SQLiteDatabase db = new MyDatabaseHelper(context()).getWritableDatabase();
        ContentValues category = new ContentValues();
        category.put("id", category_id);
        category.put("title", title);
        // The category id is set explicitly, so tests use the same ids the app does, such as 101
        // for Default.
        db.insert("word_category", null, category);
        for (String word : words) {
            ContentValues val = new ContentValues();
            val.put("vocabulary", word);
            // urlImage is the source link the card screen opens; nothing fetches it.
            val.put("urlImage", "http://127.0.0.1/" + word);
            val.put("isActive", 1);
            val.put("category_id", category_id);
            db.insert("flash_cards", null, val);
        }
        db.close();
        // Setting this flag makes Flashcard load these rows in onCreate and skip its first import.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putInt("isDefaultCardInstalled", 1).commit();
    }

    /** Runs the main looper until the condition holds, for at most a minute. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 60000 ms, checked before each pass.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Results from background threads reach the main thread as posted messages. Idling the
            // looper delivers them, and the short sleep gives worker threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
