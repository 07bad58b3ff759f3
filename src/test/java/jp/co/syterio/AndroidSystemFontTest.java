package jp.co.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSystemFontTest {
    private static final int WIDTH = 64;
    private static final int HEIGHT = 32;

    @Before
    public void setUp() {
        AndroidSystemFont.initialize(WIDTH, HEIGHT, 20);
    }

    @After
    public void tearDown() {
        AndroidSystemFont.release();
    }

    @Test
    public void drawTextGivesCoverageOfWhiteTextAtTheTopLeft() {
        int[] pixels = AndroidSystemFont.drawText("W");
        assertEquals(WIDTH * HEIGHT, pixels.length);
        int lit = 0;
        for (int i = 0; i < pixels.length; i++) {
            assertTrue(pixels[i] >= 0 && pixels[i] <= 255);
            if (pixels[i] > 0) {
                lit++;
                assertTrue("lit beyond the glyph at " + i, i % WIDTH < 32 && i / WIDTH < 24);
            }
        }
        assertTrue(lit > 20);
    }

    @Test
    public void drawTextRGBAKeepsTheColourAndGivesTheAlpha() {
        int[] pixels = AndroidSystemFont.drawTextRGBA("W", 1f, 0f, 0f, 0.5f);
        int painted = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                continue;
            }
            painted++;
            assertTrue(Color.alpha(pixel) <= 127);
            assertTrue(Color.red(pixel) > 240);
            assertEquals(0, Color.green(pixel));
        }
        assertTrue(painted > 20);
    }

    @Test
    public void widthsAndBreaksGrowWithTheText() {
        int two = AndroidSystemFont.getTextWidth("ab");
        int four = AndroidSystemFont.getTextWidth("abcd");
        assertTrue(two > 0 && four > two);
        assertEquals(2, AndroidSystemFont.breakText("abcdefgh", two + 1));
        assertEquals(8, AndroidSystemFont.breakText("abcdefgh", 1000));
    }
}
