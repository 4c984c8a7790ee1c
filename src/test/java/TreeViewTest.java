/*
 * Checks the tree of a tab through the events it receives. TestHost.example builds the applet from
 * parameter pairs, and h.docs and h.status record what the applet shows. Clicking rows opens and
 * closes folders, so vRows grows and shrinks, while link rows add their documents. Painting into
 * an image lets the test read pixel colours.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// the tree of a tab, driven through its own events, which go on to the applet
class TreeViewTest {
	TestHost h;

	/**
	 * closes the host after every test, so each test starts fresh; h stays null if example threw
	 * before it was set
	 */
	@AfterEach
	void close() {
		if (h != null) h.close();
	}

	@Test
	void pressOpensFoldersAndLinksAndMoveShowsTheMouseoverText() throws Exception {
		h = TestHost.example("T0I0", "Home;index.html;main;0;leaf;leaf;none");
		TreeView tv = h.applet.treeView[0];
		// five visible rows before anything opens; opening Lamps shows one more
		assertEquals(5, tv.vRows.size());
		h.click(tv, "Lamps");	//a folder with no link: it opens, nothing is shown
		assertEquals(6, tv.vRows.size());
		assertEquals(0, h.docs.size());
		h.click(tv, "Desk lamps");
		// a link row can open more than one document: here one in main and one in side
		assertEquals(h.doc("desk.html", "main"), h.docs.get(0));
		assertEquals(h.doc("desk-side.html", "side"), h.docs.get(1));
		assertEquals("Lamps for the desk", h.status.lastElement());
		h.click(tv, "Home");	//no mouseover text: the status shows the HREF
		assertEquals("index.html", h.status.lastElement());
		h.click(tv, "Lamps");
		assertEquals(5, tv.vRows.size());
		// y 300 falls below every row, so no node is under the mouse
		TestHost.post(tv, Event.MOUSE_MOVE, 40, 300, 0);	//below the rows
		assertNull(tv.getMouseOverNode());
	}

	@Test
	void autoExpandOpensEveryFolder() throws Exception {
		h = TestHost.example("TREE_AUTOEXPAND", "yes");
		assertEquals(6, h.applet.treeView[0].vRows.size());
	}

	@Test
	void doubleClickSettingOpensFoldersOnADoublePressOnly() throws Exception {
		h = TestHost.example("TREE_DOUBLECLICK", "yes");
		TreeView tv = h.applet.treeView[0];
		h.click(tv, "Lamps");
		assertEquals(5, tv.vRows.size());
		// the last argument is the click count: 2 opens the folder, where the single click above
		// left it shut
		TestHost.post(tv, Event.MOUSE_DOWN, 40, tv.rowY(tv.find(tv.root, "Lamps")) + 4, 2);
		assertEquals(6, tv.vRows.size());
	}

	@Test
	void drawsTheColoursStyleBorderAndScrollbarThatTheParamsGive() throws Exception {
		h = TestHost.example("TREE_SEL_BG", "0,200,0", "TREE_LINECOLOR", "200,0,0", "TREE_LINESTEP", "1",
			"TREE_BORDER", "yes", "TREE_TOOLTIP", "no", "TREE_FG", "0,0,200", "TREE_FONT", "Dialog;plain;80");
		TreeView tv = h.applet.treeView[0];
		// an 80-point font makes the rows too tall for the view, which brings up the vertical
		// scrollbar
		assertTrue(tv.sbV.isVisible());	//big rows: they don't fit
		h.click(tv, "Tables");
		BufferedImage bi = new BufferedImage(tv.size().width, tv.size().height, BufferedImage.TYPE_INT_RGB);
		tv.paint(bi.getGraphics());
		// pixel 0,0 is on the border, which is drawn in the TREE_FG colour
		assertEquals(new Color(0, 0, 200).getRGB(), bi.getRGB(0, 0));	//border
		TreeNode n = tv.find(tv.root, "Tables");
		// x 20 halfway down the row lands on the line from the parent folder, in TREE_LINECOLOR
		assertEquals(new Color(200, 0, 0).getRGB(), bi.getRGB(20, tv.rowY(n) + tv.iRowHeight / 2));	//line from its folder
		boolean bSel = false;
		// the whole row is scanned because where the selection background starts is not fixed
		for (int x = 0; x < bi.getWidth(); x++) bSel |= bi.getRGB(x, tv.rowY(n) + 2) == new Color(0, 200, 0).getRGB();
		assertTrue(bSel);
	}
}
