/*
 * Checks the applet end to end through TestHost: each test starts it from the example page's
 * parameters, some changed or removed, waits for its loading thread, then posts events or calls
 * its public methods while the host records documents, status texts and sounds. Assertions read
 * the applet's fields and its panels' state directly. The frame is disposed after each test, and
 * tests that start a second host close the first themselves.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// what JAVATabTreeF does itself, started as its host starts it
class JAVATabTreeFTest {
	TestHost h;

	@AfterEach
	void close() {
		if (h != null) h.close();
	}

	@Test
	void loadShowsTheTabsAndTheDefaultTabsTreeFromItsParams() throws Exception {
		h = TestHost.example();
		JAVATabTreeF a = h.applet;
		assertArrayEquals(new String[] {"Site", "News", "Docs"}, a.aTabLabel);
		assertEquals(3, a.tabPanel1.countTabs());
		assertEquals(0, a.tabPanel1.getCurrentPanelNdx());
		assertTrue(a.treeView[0].isVisible());
		assertEquals(6, a.treeView[0].getCount());	//the *** comment makes no node
		TreeNode lamps = a.treeView[0].find(a.treeView[0].root, "Lamps");
		assertEquals(1, lamps.iLevel);
		assertEquals("Desk lamps", ((TreeNode) lamps.vChildren.elementAt(0)).sText);
		assertTrue(a.treeView[0].find(a.treeView[0].root, "Products").bExpanded);	//EXPAND yes
		assertFalse(lamps.bExpanded);
	}

	@Test
	void contentFileGivesTheTreeAndItsBlankLinesAreSkipped() throws Exception {
		h = TestHost.example();
		TreeView tv = h.applet.treeView[1];
		assertEquals(3, tv.getCount());
		assertNotNull(tv.find(tv.root, "Contact"));	//it stands after the blank line
		assertEquals(1, tv.find(tv.root, "Getting started").iLevel);
		// AfterEach closes only the last host, so the first is closed here before it is replaced.
		h.close();
		h = TestHost.example("TAB1_Content", "src/test/resources/short-line-tree.txt");	//a line shorter than "***"
		tv = h.applet.treeView[1];
		assertNotNull(tv.find(tv.root, "Contact"));
	}

	@Test
	void noCopyrightParameterGivesErrorTabsAndTheCopyrightMissingNodes() throws Exception {
		// A null value takes the parameter out of the map.
		h = TestHost.example("COPYRIGHT", null);
		assertEquals("Error", h.applet.aTabLabel[0]);
		TreeView tv = h.applet.treeView[0];
		assertEquals(2, tv.getCount());
		assertNotNull(tv.find(tv.root, "Copyright parameter missing!"));
	}

	@Test
	void pageScriptAddsSetsGetsAndDeletesNodes() throws Exception {
		h = TestHost.example();
		JAVATabTreeF a = h.applet;
		TreeView tv = a.treeView[0];
		// Tab 0, an empty parent text for a top-level node, then text, link, target, two images,
		// status text and the last flag.
		a.addTabTreeNode(0, "", "Added", "added.html", "main", null, null, "An added page", "no");
		a.addTabTreeNode(0, "Products", "Chairs", "chairs.html", "main", null, null, "", "no");
		// A parent text places the new node under the first node with that text.
		assertSame(tv.find(tv.root, "Products"), tv.find(tv.root, "Chairs").parent);
		h.click(tv, "Added");
		// The click on the added row opens its link in its target through the host.
		assertTrue(h.docs.contains(h.doc("added.html", "main")));
		a.searchText.setText("contact");	//the search goes past the added nodes
		TestHost.action(a.searchText);
		assertArrayEquals(new String[] {"Contact"}, a.list1.getItems());

		a.setTabTreeNode("Tables", 0, true);
		assertTrue(h.docs.contains(h.doc("tables.html", "main")));
		assertEquals("Tables", a.getTabTreeNode(0));
		// The tree index and the tab index differ: the second tree sits on the third tab.
		a.setTabTreeNode("Contact", 2, true);	//the tab after the News tab
		assertEquals(2, a.tabPanel1.getCurrentPanelNdx());
		assertTrue(h.docs.contains(h.doc("docs/contact.html", "main")));

		a.delTabTreeNode("Added", 0);
		assertNull(tv.find(tv.root, "Added"));
		a.addTabTreeNode(0, "", "For evaluation only", "", null, null, null, null, null);
		a.delTabTreeNode("For evaluation only", 0);
		// Deleting this node leaves it in the tree, unlike the node deleted above.
		assertNotNull(tv.find(tv.root, "For evaluation only"));
	}

	@Test
	void internetSearchOpensTheQueryOfEachEngineThatWebsearchShows() throws Exception {
		h = TestHost.example();
		JAVATabTreeF a = h.applet;
		h.click(a.treeView[0], "Search the web");
		assertTrue(a.searchWeb.isVisible());
		TestHost.action(a.searchSWText);	//empty: nothing opens
		assertEquals(0, h.docs.size());
		a.searchSWText.setText("desk lamp");
		TestHost.action(a.searchSWText);
		assertEquals(2, h.docs.size());	//WEBSEARCH YNYNNN
		assertTrue(h.docs.get(0).startsWith("http://www.northernlight.com/nlquery.fcg?cb=0&qr=desk+lamp _blank"));
		assertTrue(h.docs.get(1).startsWith("http://search.yahoo.com/bin/search?p=desk+lamp _blank"));
		TestHost.action(a.btnSWClose);
		assertFalse(a.searchWeb.isVisible());
		h.close();
		h = TestHost.example("WEBSEARCH", "NY");	//the engines past its end are left out
		h.applet.searchSWText.setText("desk lamp");
		TestHost.action(h.applet.searchSWText);
		assertEquals(1, h.docs.size());
		assertTrue(h.docs.get(0).startsWith("http://www.altavista.com/cgi-bin/query?q=desk+lamp _blank"));
	}

	/**
	 * Sets both checkboxes and the query, fires the field's action as Enter would, and returns the
	 * result list.
	 */
	String[] search(String text, boolean matchCase, boolean wholeWord) {
		JAVATabTreeF a = h.applet;
		a.chkMatchCase.setState(matchCase);
		a.chkWholeWord.setState(wholeWord);
		a.searchText.setText(text);
		TestHost.action(a.searchText);
		return a.list1.getItems();
	}

	@Test
	void siteSearchFindsWordsWithAndOrCaseAndWholeWord() throws Exception {
		h = TestHost.example();	//behind the edition switch: the test types into the panel itself
		assertArrayEquals(new String[] {"Desk lamps"}, search("desk", false, false));
		// AND needs every word in one entry, OR any of them.
		assertArrayEquals(new String[] {"Tables"}, search("chairs AND furniture", false, false));
		assertArrayEquals(new String[] {"Home", "Contact"}, search("welcome OR mail", false, false));
		assertArrayEquals(new String[] {"Desk lamps"}, search("DESK", false, false));
		// Match case turns the upper-case query into no hit, shown as the single "no match" item.
		assertArrayEquals(new String[] {"no match"}, search("DESK", true, false));
		assertArrayEquals(new String[] {"Desk lamps"}, search("lamp", false, false));
		// Whole word keeps "lamp" from matching inside "lamps".
		assertArrayEquals(new String[] {"no match"}, search("lamp", false, true));
		assertArrayEquals(new String[] {"no match"}, search("zebra", false, false));
	}

	@Test
	void siteSearchResultsShowAndOpenTheirLinksAndTheButtonsSwitchPanels() throws Exception {
		h = TestHost.example();
		JAVATabTreeF a = h.applet;
		search("desk", false, false);
		a.list1.select(0);
		// A selection in the list shows the result's status text through the host.
		TestHost.post(a.list1, Event.LIST_SELECT, 0, 0, 1);
		assertEquals("Lamps for the desk", h.status.lastElement());
		// The action opens the result's link in its frame and its second link in the second frame,
		// in that order.
		TestHost.action(a.list1);
		assertEquals(h.doc("desk.html", "main"), h.docs.get(0));
		assertEquals(h.doc("desk-side.html", "side"), h.docs.get(1));

		a.searchPanel.show();
		// Help hides the search panel and shows the help panel; closing help brings the search
		// panel back.
		TestHost.action(a.btnHelp);
		assertTrue(a.pnlSearchHelp.isVisible());
		assertFalse(a.searchPanel.isVisible());
		TestHost.action(a.btnHelpClose);
		assertTrue(a.searchPanel.isVisible());
		assertFalse(a.pnlSearchHelp.isVisible());
		TestHost.action(a.btnClose);
		assertFalse(a.searchPanel.isVisible());
	}

	// the inverse of decrypt: hex pairs after a starting offset, then "-" and the checksum
	static String encrypt(String plain, String key) {
		// Starting offset, written out as the first hex pair.
		int offset = 0x21;
		StringBuilder sb = new StringBuilder(String.format("%02X", offset));
		int sum = 0;
		String k = key;
		while (k.length() < plain.length() * 2 + 2) k = k + k;
		for (int i = 0; i < plain.length(); i++) {
			int p = plain.charAt(i);
			// Adds the previous offset, taking 255 off when the sum passes 255, so 65 plus 33
			// gives 98.
			int t = p + offset > 255 ? p + offset - 255 : p + offset;
			// XOR with the key character becomes both the output pair and the next offset; plain
			// 'A' with key 'a' gives 98 ^ 97 = 3, so the result is "2103-65".
			offset = t ^ k.charAt(i);
			sb.append(String.format("%02X", offset));
			sum += p;
		}
		// The checksum is the sum of the plain character codes.
		return sb + "-" + sum;
	}

	@Test
	void passwordLinkOpensWithTheRightPasswordOnly() throws Exception {
		// The page named here opens in the first frame after a wrong password, as the first
		// assertion checks.
		h = TestHost.example("PASSWORDERROR", "wrong.html");
		JAVATabTreeF a = h.applet;
		a.sHref = "$$$" + encrypt("OKsecret/page.htmlOKOK", "opensesame");	//as a click on the node sets it
		a.sFrame = "main";
		a.sHref2 = "secret/side.html";
		a.sFrame2 = "side";
		a.PasswordText.setText("guess");
		TestHost.action(a.PasswordText);
		// A wrong password opens the error page, shows the message and empties the field.
		assertEquals(h.doc("wrong.html", "main"), h.docs.get(0));
		assertEquals("Incorrect password", a.PasswordLbl.getText());
		assertEquals("", a.PasswordText.getText());

		a.PasswordPanel.show();
		a.PasswordText.setText("opensesame");
		TestHost.action(a.PasswordText);
		// The right password opens the path from the payload in sFrame and sHref2 in sFrame2, then
		// hides the panel.
		assertEquals(h.doc("secret/page.html", "main"), h.docs.get(1));
		assertEquals(h.doc("secret/side.html", "side"), h.docs.get(2));
		assertFalse(a.PasswordPanel.isVisible());

		a.PasswordPanel.show();
		TestHost.action(a.btnPWDClose);
		assertFalse(a.PasswordPanel.isVisible());
	}

	@Test
	void soundsPlayThroughTheHostAndStopEndsTheLoadingThread() throws Exception {
		h = TestHost.example("MOUSECLICKSOUND", "click.au", "MOUSEOVERSOUND", "over.au");
		h.clickTab(2);
		// Sounds are recorded by the host's AudioClip under the code base plus the parameter's
		// file name.
		assertTrue(h.sounds.contains(h.codeBase + "click.au"));
		h.click(h.applet.treeView[1], "Contact");
		assertTrue(h.sounds.contains(h.codeBase + "over.au"));
		h.applet.stop();
		// stop leaves no loading thread behind.
		assertNull(h.applet.thJAVATabTree);
	}
}
