/*
 * Drives the tab strip with presses and moves posted at points taken from tabBounds, then checks
 * which child shows, the mouse-over index and colour, and what the host recorded. It also starts
 * the applet with the tabs-on-bottom and tabs-only parameters and checks the resulting geometry
 * and visibility.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.Rectangle;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// the tab strip, driven through its own events, which go on to the applet
class TabPanelTest {
	TestHost h;

	@AfterEach
	void close() {
		if (h != null) h.close();
	}

	@Test
	void pressOnATabShowsItsPanelAndTheHostShowsItsHref() throws Exception {
		h = TestHost.example();
		JAVATabTreeF a = h.applet;
		h.clickTab(0);
		h.clickTab(1);	//the News tab opens no page
		assertTrue(a.newsPanelCanvas.isVisible());
		assertFalse(a.treeView[0].isVisible());
		assertEquals(0, h.docs.size());
		h.clickTab(2);
		assertEquals(2, a.tabPanel1.getCurrentPanelNdx());
		assertTrue(a.treeView[1].isVisible());
		assertFalse(a.newsPanelCanvas.isVisible());
		assertEquals(h.doc("docs/index.html", "main"), h.docs.get(0));
	}

	@Test
	void moveOverATabColoursItsLabelAndShowsItsText() throws Exception {
		// The mouse-over colour parameter is given as red, green and blue numbers.
		h = TestHost.example("TAB_MOUSEOVER", "0,128,0");
		TabPanel tp = h.applet.tabPanel1;
		Rectangle r = tp.tabBounds(2);
		TestHost.post(tp, Event.MOUSE_MOVE, r.x + 4, r.y + 4, 0);
		assertEquals(2, tp.iMO);	//the tab after the News tab
		assertEquals(new Color(0, 128, 0), tp.cMO);
		assertEquals("The documents", h.status.lastElement());
		r = tp.tabBounds(0);
		TestHost.post(tp, Event.MOUSE_MOVE, r.x + 4, r.y + 4, 0);
		assertEquals(0, tp.iMO);
		assertEquals("Pages of the site", h.status.lastElement());
		// Past the last tab nothing is under the mouse; either a negative index or one past the
		// tabs, such as getTabAt's 999, passes.
		TestHost.post(tp, Event.MOUSE_MOVE, 240, 4, 0);	//right of the tabs
		assertTrue(tp.iMO < 0 || tp.iMO > 2);
	}

	@Test
	void tabsOnBottomAndTabsOnly() throws Exception {
		h = TestHost.example("TABONBOTTOM", "yes", "SHOWTABSONLY", "yes");
		JAVATabTreeF a = h.applet;
		// 350 is the applet height TestHost sets, so the strip starts TABHEIGHT above the bottom.
		assertEquals(350 - TabPanel.TABHEIGHT, a.tabPanel1.tabBounds(0).y);
		// With tabs on bottom the panels start 2 pixels from the top.
		assertEquals(2, a.treeView[0].location().y);
		for (int i = 0; i < 3; i++) assertFalse(a.tabPanel1.getComponent(i).isVisible());
	}
}
