/*
 * Checks the News tab through its own events. With fading on, items appear one at a time, fade,
 * then the panel clears before the cycle starts again. With fading off, items from a content file
 * all stand at once, wrapped and spaced. Mouse moves put a link in the status, and presses open
 * it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// the News tab, driven through its own events
class eNaviNewsTest {
	TestHost h;

	@AfterEach
	void close() {
		if (h != null) h.close();
	}

	@Test
	void itemsFadeInOneAfterAnotherThenClearAndOpenTheirLinks() throws Exception {
		h = TestHost.example("NEWS_FADESPEED", "40", "NEWS_LINKDELAY", "1");
		eNaviNews n = h.applet.newsPanelCanvas;
		assertEquals(3, n.iItems);
		Vector<Integer> shown = new Vector<>();
		boolean bFading = false;
		// polls for up to 5 seconds, noting each new iShown, until item 2 has been seen and the
		// panel has cleared
		for (long t = System.currentTimeMillis(); System.currentTimeMillis() - t < 5000 && !(shown.contains(2) && n.iShown < 0); ) {
			if (n.iShown >= 0 && (shown.isEmpty() || shown.lastElement() != n.iShown)) shown.add(n.iShown);
			// an iFade strictly between 0 and 255 means an item was caught mid-fade
			bFading |= n.iFade > 0 && n.iFade < 255;
			Thread.sleep(5);
		}
		assertEquals(java.util.List.of(0, 1, 2), shown);
		assertEquals(-1, n.iShown);	//after the last, the panel clears
		assertTrue(bFading);
		while (n.iShown < 0) Thread.sleep(5);
		TestHost.post(n, Event.MOUSE_MOVE, 20, n.aY[0] + 2, 0);
		assertEquals("desk.html", h.status.lastElement());
		// iMO holds the index of the item under the mouse
		assertEquals(0, n.iMO);
		TestHost.post(n, Event.MOUSE_DOWN, 20, n.aY[0] + 2, 1);
		assertEquals(h.doc("desk.html", "main"), h.docs.lastElement());
	}

	@Test
	void withFadeOffTheItemsOfTheContentFileStandAtOnceWrappedAndSpaced() throws Exception {
		h = TestHost.example("NEWS_FADE", "no", "NEWS_Content", "src/test/resources/news.txt");
		eNaviNews n = h.applet.newsPanelCanvas;
		// iShown 2 straight away: all three items show with no fade
		assertEquals(2, n.iShown);
		assertTrue(n.aLines[0].length > 1);
		// each item starts below the previous item's wrapped lines, plus a 26-pixel gap
		assertEquals(n.aY[0] + n.aLines[0].length * n.iLineHeight + 26, n.aY[1]);
		TestHost.post(n, Event.MOUSE_DOWN, 20, n.aY[1] + 2, 1);	//no link
		TestHost.post(n, Event.MOUSE_DOWN, 20, n.aY[2] + 2, 1);
		// only the third item's press opens a document, since the second has no link
		assertEquals(java.util.List.of(h.doc("short.html", "main")), h.docs);
	}
}
