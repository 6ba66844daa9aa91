/*
 * Checks the two gallery screens on twenty stored cards opened at position 18: which thumbnail
 * buttons are live on each page, paging with the arrows, and the position returned when one is
 * picked. GridList is given window focus before the checks; IntentGallery is not.
 */
package adr.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** 20 stored cards, the gallery's second page holding positions 16 to 19. */
    private static Intent twentyCardsAt(int position) throws IOException {
        String[] words = new String[20];
        for (int i = 0; i < words.length; i++) words[i] = "w" + i;
        // Twenty words fill one page of 16 and four places on the next page.
        Fixture.cards(101, "Default", words);
        // The second page's first thumbnail cannot be decoded, and decodes to null as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        try (FileOutputStream out = new FileOutputStream(new File(Fixture.context().getDir("image", 0), "w16.jpg"))) {
            out.write("not a picture".getBytes());
        }
        // Starting Flashcard once runs map_id2word_and_add_id, which loads the stored cards into
        // Card's lists.
        Robolectric.buildActivity(Flashcard.class).setup();
        return new Intent().putExtra("POSITION", position);
    }

    private static int picked(Activity gallery) {
        // A pick finishes with RESULT_OK and the chosen position under "POSITION".
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        return shadowOf(gallery).getResultIntent().getIntExtra("POSITION", -1);
    }

    @Test
    public void gridListPagesAndPicks() throws IOException {
        Intent intent = twentyCardsAt(18);
        GridList gallery = Robolectric.buildActivity(GridList.class, intent).setup().windowFocusChanged(true).get();
        // Position 18 opens the second page. Buttons 0 to 3 hold positions 16 to 19, so button 3
        // is live and button 4 is not.
        assertTrue(gallery.findViewById(R.id.imageButton3).isEnabled());
        assertFalse(gallery.findViewById(R.id.imageButton4).isEnabled());

        // The left arrow goes to the full first page, where button 15 is live.
        gallery.findViewById(R.id.imageButton_arrow_left).performClick();
        assertTrue(gallery.findViewById(R.id.imageButton15).isEnabled());
        // Two presses to the right end on the last page, where button 4 is still off.
        gallery.findViewById(R.id.imageButton_arrow_right).performClick();
        gallery.findViewById(R.id.imageButton_arrow_right).performClick();
        assertFalse(gallery.findViewById(R.id.imageButton4).isEnabled());
        gallery.findViewById(R.id.imageButton1).performClick();
        // Button 1 on the second page is position 16 + 1.
        assertEquals(17, picked(gallery));
    }

    @Test
    public void intentGalleryPagesAndPicks() throws IOException {
        Intent intent = twentyCardsAt(18);
        IntentGallery gallery = Robolectric.buildActivity(IntentGallery.class, intent).setup().get();
        // This gallery also opens on the second page for position 18.
        assertFalse(gallery.findViewById(R.id.imageButton4).isEnabled());
        gallery.findViewById(R.id.imageButton_arrow_left).performClick();
        assertTrue(gallery.findViewById(R.id.imageButton15).isEnabled());
        gallery.findViewById(R.id.imageButton5).performClick();
        // After moving left, button 5 on the first page is position 5.
        assertEquals(5, picked(gallery));
    }
}
