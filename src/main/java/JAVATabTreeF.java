/*
 * Builds a tabbed navigation applet from HTML applet parameters or text files: each tab holds a
 * tree of linked nodes, and one optional panel position holds a news canvas. init lays out hidden
 * overlay panels, and start paints a loading bar and spawns a thread whose run calls
 * constructTabTree, constructNews and constructInternetSearch in that order, then selects the
 * opening tab. Node data lives in parallel [tab][node] arrays that workParam fills and that
 * makeNode and makeTree turn into trees. handleEvent routes AWT 1.0 events to the handlers. The
 * handlers share sHref, sFrame, sHref2 and sFrame2 as the current link pair and open it through
 * the applet context.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Tree-side data (treeView, TN, iIC and the a-arrays) is indexed without the news tab, while
 * TabPanel indices include it, so handlers lower any panel index above iNewsTab by one. Example:
 * iNewsTab 1 with TAB0..TAB2 gives panels tree 0, news, tree 1, tree 2, and panel 3 maps to tree
 * index 2. With iNewsTab left at 99 the two indices are the same.
 */
public class JAVATabTreeF extends Applet implements Runnable {
	/**
	 * Build mode read by paint, isPasswordOK, treeView_MouseDown, constructTabTree and workParam.
	 * At 2, its value here, every link passes the password check, a node marked for local search
	 * does not open the search panel, and workParam adds no fixed leading nodes; 0 and 3 make
	 * workParam prepend fixed nodes to the first tab.
	 */
	int xSwitch = 2; 	
	Thread thJAVATabTree;
	/**
	 * Node attributes in parallel arrays indexed [tree index][node slot]; slot z in each describes
	 * node TN[tab][z]. aHref/aFrame and aHref2/aFrame2 are the two link and target pairs a click
	 * opens, with "none" in any case meaning no link.
	 */
	String[][] aHref;
	String[][] aFrame;
	String[][] aHref2;
	String[][] aFrame2;
	String[][] aMO;	//Mouseover
    	/**
    	 * aExpand holds the EXPAND field read by makeTree, aKeyWords the extra search words,
    	 * aSearch the node's search mode ("yes" for the local search panel, "int" for web search),
    	 * and aNodeText the caption listed in search results.
    	 */
    	String[][] aExpand;
    	String[][] aKeyWords;
	String[][] aSearch;	//Search
	String[][] aNodeText;	//for search
	/**
	 * Tab header data indexed by tree index; aTabLabel has one extra slot because the news tab's
	 * label is inserted at position iNewsTab and the later labels move up one.
	 */
	String[] aTabLabel;	//Tab label	
	String[] aTabMO;	//Tab MouseOver
	String[] aTabHref;	//Tab Href1
	String[] aTabFrame;	//Tab Target1
	String[] aTabHref2;	//Tab Href2
	String[] aTabFrame2;	//Tab Target2
	/**
	 * News entries filled by workNews from News_TextN parameters or a news file, capped at 99
	 * entries by the array size.
	 */
	String[] aNewsText;
	String[] aNewsLink;
	String[] aNewsTarget;
	/**
	 * Number of paint calls so far; paint grows the loading bar with it.
	 */
	int iLoading = 0;
	/**
	 * Index of the last news entry stored by workNews, passed on to the news canvas.
	 */
	int iNewsCount;
	/**
	 * oldx is the tab index last under the pointer; oldiTabIx is the last selected panel index,
	 * starting at 0, which tabPanel1_MouseUp uses to ignore clicks on the tab already shown.
	 */
	int oldx,oldiTabIx;

    /**
     * Resolves sLink against the applet's code base, so relative paths load next to the applet and
     * absolute URLs are used as given, then shows it in the sTarget frame or window; a malformed
     * link is dropped silently.
     */
    public void executeLink(String sLink, String sTarget) {
	try {
   	    getAppletContext().showDocument(new URL(getCodeBase(),sLink),sTarget);
	} catch (MalformedURLException e) {}
    }

//events 
	//tab events
	   void tabPanel1_MouseUp(Event event) {
		// The click sound is optional; any failure to play it is swallowed so it never blocks tab
		// switching.
		try { if(!sMOUSECLICKSOUND.equals("none")) play(getCodeBase(),sMOUSECLICKSOUND); } catch (Exception e) {}

	   int iTabIx = 0;
	   try {
	   	iTabIx = tabPanel1.getCurrentPanelNdx();

		// A click on the tab that is already selected opens nothing again; on the news tab it
		// still closes any open overlay so the news canvas becomes visible.
		if (oldiTabIx ==iTabIx )
		   {
			if (iNewsTab == iTabIx)
		   	   {
			    	searchPanel.hide();
			    	searchWeb.hide();
			    	PasswordPanel.hide();
				pnlSearchHelp.hide();
		 	   }
		   	return; // no changes
		   }

		// Records the new tab, then closes every overlay so a search or password panel left open
		// on the previous tab does not cover the new tab's tree.
		oldiTabIx = iTabIx;

		// clean up searchPanel & searchWeb
	    	searchPanel.hide();
	    	searchWeb.hide();
	    	PasswordPanel.hide();
		pnlSearchHelp.hide();
		// The news tab has no link data. For later tabs the panel index is lowered by one to reach
		// the tab's entry in aTabHref and the other tree-side arrays.
		if (iNewsTab == iTabIx) return;
		if (iTabIx > iNewsTab) iTabIx =  iTabIx - 1 ;
		
		// Copies the tab's two link/target pairs into the shared current-link fields; they are
		// trimmed because parameter tokens keep the spaces around the ';' separators. An index
		// past the arrays ends the handler through the outer ArrayIndexOutOfBoundsException catch.
		sHref = aTabHref[iTabIx];
		sFrame = aTabFrame[iTabIx];
		sHref2 = aTabHref2[iTabIx];
		sFrame2 = aTabFrame2[iTabIx];
		sHref = sHref.trim();
		sFrame = sFrame.trim();
		sHref2 = sHref2.trim();
		sFrame2 = sFrame2.trim();

		// Each pair opens only when its href is not "none" in any case, so a tab can open one, two
		// or no documents.
		if (!sHref.toLowerCase().equals("none")) {
			try {
		   	      getAppletContext().showDocument(new URL(getCodeBase(),sHref),sFrame);
			} catch (MalformedURLException e) {}
		}

		if (!sHref2.toLowerCase().equals("none")) {
			try {
		   	      getAppletContext().showDocument(new URL(getCodeBase(),sHref2),sFrame2);
			} catch (MalformedURLException e) {}
		}
	   }catch (ArrayIndexOutOfBoundsException e) { }
    	} //end MouseUp
	   /**
	    * Updates the status bar as the pointer crosses tab headers: the hover sound and label
	    * recolouring fire only when the tab under the pointer changes, and the status shows the
	    * tab's mouseover text, or its first href when that text is "none" or empty. All failures
	    * are swallowed.
	    */
	   void tabPanel1_MouseMove(Event event) {
	
	   try {
	   int x = 0;
			x = tabPanel1.getTabAt(event);

			try {
				// oldTabPanel holds the raw panel index from the previous move, so the sound and
				// colour fire once per tab entered rather than on every move.
				if (oldTabPanel != x) {
					if(!sMOUSEOVERSOUND.equals("none")) play(getCodeBase(),sMOUSEOVERSOUND);
					tabPanel1.setMOLabelColor(new Color(iTAB_MOUSEOVER[0],
						iTAB_MOUSEOVER[1],iTAB_MOUSEOVER[2]),x);
				}
				oldTabPanel = x;
			   } catch (Exception e) {};
			if (x > iNewsTab) x =  x - 1 ;

			// 999 = mouse is not over a tab
			if (x == 999 && oldx != 999) {
				sMsg = sDefMO;
			} else {
				if (x != 999) {
			
					sMsg = aTabMO[x];
					sHref = aTabHref[x];
				}
			}
		oldx = x;

		sMsg = sMsg.trim();
		if (sMsg == sMsgOld) 
   		{ return; } 
		else 
	  	{
      	  	// The link itself is shown when no mouseover text was given; sMsgOld records the
      	  	// message last shown.
      	  	if (sMsg.toLowerCase().equals("none") || sMsg.toLowerCase().equals(""))
      	   	   { showStatus(sHref); }
      	  	else 
      	  	   { showStatus(sMsg); }
      	  	sMsgOld = sMsg;
        	}
	   } catch (Exception e) { }
	}

	   /**
	    * Entering the tab strip or a tree shows the default mouseover text sDefMO.
	    */
	   void tabPanel1_MouseEnter(Event event) {
		showStatus(sDefMO);
	   }
	   void treeView_MouseEnter(Event event) {
		showStatus(sDefMO);
	}

     /**
      * Called from handleEvent only when the hovered node changes. It finds the hovered node's
      * slot by comparing references against TN for the current tab, then shows that node's
      * mouseover text, or its href when the text is empty or "none".
      */
     void treeView_MouseMove(Event event) //Mouseover
     {
	int iTabIx = 0 ;
	try {
		if (!sMOUSEOVERSOUND.equals("none")) play(getCodeBase(),sMOUSEOVERSOUND);
	} catch (Exception e) { } 
	
	try {
		iTabIx = tabPanel1.getCurrentPanelNdx();
		if (iTabIx > iNewsTab) iTabIx =  iTabIx - 1 ;

	        // The scan stops at the first slot holding the hovered node object; if none matches,
	        // sMO and sHref keep earlier values and newNode is unchanged, so no new status is
	        // shown.
	        for (int z=0;z<iIC[iTabIx];z++) {
		    if (TN[iTabIx][z] == treeView[iTabIx].getMouseOverNode()) {
	        	sMO = aMO[iTabIx][z];
	        	sHref = aHref[iTabIx][z];
			newNode = TN[iTabIx][z];
			break;
	       	    }
		}
	sMO = sMO.trim();
	if (sMO.toLowerCase().equals("") || sMO.toLowerCase().equals("none")) 
	   { sMO = sHref; } 
	
	// newNode and oldNode make the status bar update once per node.
	if (newNode != oldNode) { showStatus(sMO); oldNode = newNode; }
	} catch (ArrayIndexOutOfBoundsException e) { return ;}
      }

// Password

	void PasswordText_EnterHit(Event event) {

	// Runs when Enter is pressed in the password field. sHref still holds the protected link from
	// the last click; its text after the leading "$$$" goes to decrypt with the typed password as
	// key. decrypt returns "ERROR" or text framed by "OK" and "OKOK", and the frame is cut off to
	// get the link. Example: a decrypted "OKdocs/a.htmlOKOK" opens "docs/a.html" in sFrame, then
	// the second pair if it is set.
	String sLinkTmp = "" ;

    	sLinkTmp = decrypt(sHref.substring(3,sHref.length()), PasswordText.getText()); // 3 = length of "$$$"
	if (!sLinkTmp.equals("ERROR")) {
	   sLinkTmp = sLinkTmp.substring(2,sLinkTmp.length()-4); // 2 = Lenth of "OK"; 4 = Length of OKOK
	   try {
		getAppletContext().showDocument(new URL(getCodeBase(),sLinkTmp),sFrame);
	   } catch (MalformedURLException e) {}
		// The second link pair opens as given, without a password step.
		if (!sHref2.toLowerCase().equals("none")) 
	   {
		try {
		    	getAppletContext().showDocument(new URL(getCodeBase(),sHref2),sFrame2);
		} catch (MalformedURLException e) {}
	   }
	// On success the password panel closes and the tab panel shows again.
	PasswordPanel.hide();
	tabPanel1.show();
    	} else  {// Goto Password error URL
	// On failure the PASSWORDERROR page, if that parameter was given, opens in the first link's
	// target, and the panel stays open with an error label and a cleared field for another try.
	if (sPasswordError != null) {
		try {
		  getAppletContext().showDocument(new URL(getCodeBase(),sPasswordError),sFrame);
		} catch (MalformedURLException e) {}
	   }
	    PasswordLbl.setText("Incorrect password");
	    PasswordText.setText("");
	}
   }

    	/**
    	 * Closing the panel opens nothing; the pending link stays in sHref until the next click
    	 * replaces it.
    	 */
    	void btnPWDClose_Clicked(Event event) {
	tabPanel1.show();
	PasswordPanel.hide();
    	}

	//internetsearch
    void searchSWText_EnterHit(Event event) {
 
	    // Sends the typed text to every checked web search service, each in a new browser window.
	    // The query is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c"; an empty field does
	    // nothing.
	    String sTemp = "";
	 
	    if (searchSWText.getText().length() > 0) {
		sTemp = java.net.URLEncoder.encode(searchSWText.getText(), java.nio.charset.StandardCharsets.UTF_8);
	
	    	// Each checked box adds one window; constructInternetSearch has already hidden and
	    	// unchecked the boxes WEBSEARCH does not enable.
	    	if (chkNL.getState()) {
		   executeLink("http://www.northernlight.com/nlquery.fcg?cb=0&qr=" + sTemp, "_blank");
		}
	    	if (chkAV.getState()) {
		   executeLink("http://www.altavista.com/cgi-bin/query?q=" + sTemp, "_blank");
		}
		if (chkYH.getState()) {
		   executeLink("http://search.yahoo.com/bin/search?p=" + sTemp, "_blank");
		}
		if (chkLY.getState()) {
		   executeLink("http://www.lycos.com/srch/?lpv=1&loc=searchhp&query=" + sTemp, "_blank");
		}
	    	if (chkEX.getState()) {
		   executeLink("http://search.excite.com/search.gw?search=" + sTemp, "_blank");
		}
	    	if (chkHO.getState()) {
		   executeLink("http://hotbot.lycos.com/?MT=" + sTemp, "_blank");
		}


	 }
    }

   void getSearchEngines() {
	//not used
   }

    /**
     * Hides the web search overlay and shows the tab panel again; the query text stays until the
     * panel is next opened, which clears it.
     */
    void btnSWClose_Clicked(Event event) {

   tabPanel1.show();
   searchWeb.hide();
    }


   /**
    * Searches the nodes of every tab and fills list1 with matching captions, keeping list2 as a
    * hidden parallel list of "href|frame|href2|frame2|mouseover" records at the same positions.
    * Only nodes with a link are candidates, and each is matched against its caption, mouseover
    * text and keywords.
    */
   void searchText_EnterHit(Event event) {

    	if (searchText.getText().length() > 0) {
		String sA = "";
		String sTmp = "";
		// "searching ..." stays visible until the first hit clears it; with no hit it is replaced
		// by "no match".
		list1.clear();
		list2.clear();
		list1.addItem("searching ...");
		boolean bFound = false ;
		String sTemp = "";
              	Vector subStrings = new Vector(5);
	       	//test if AND & OR are entered
		int iWords = 0;
	   	// Without Match Case both the query and the searched text are lowercased, so matching
	   	// ignores case.
	   	if (!chkMatchCase.getState()) 
	   	   { sA = searchText.getText().toLowerCase(); } 
	   	else 
	   	   { sA = searchText.getText(); }
	   	//pad with spaces if chkWholeWord is true
	   	if (chkWholeWord.getState()) sA = " " + sA + " " ;
	
	       	// Whole Word pads the query with spaces. Tokenizing drops that padding, so it only
	       	// affects the single-phrase match below, where the searched text is padded too.
	       	// Example: " tab " is found in " my tab list " but not in " table ".
	       	java.util.StringTokenizer st = 
                          new java.util.StringTokenizer(sA);
		iWords = st.countTokens();
              	subStrings.ensureCapacity(st.countTokens());


	       	while (st.hasMoreTokens()) {
                   subStrings.addElement(st.nextToken());
              	}

		try {
		// y runs over all tab headers, a news tab included; any failure, such as an index past the
		// tree arrays, ends the whole scan through the catch below while hits already listed stay.
		for (int y=0;y<tabPanel1.countTabs();y++) {
	          for (int z=0;z<treeView[y].getCount();z++) {

		   if (!chkMatchCase.getState()) {
			// Builds one searchable string from caption, mouseover and keywords, each separated
			// and surrounded by single spaces so words at the edges can match whole-word queries.
			sTmp = " " + aNodeText[y][z].toLowerCase()+ " " + 
		              aMO[y][z].toLowerCase() + " " + 
			      aKeyWords[y][z].toLowerCase() + " " ; 
		   } else 
		   { sTmp = " " + aNodeText[y][z]  + " " + 
		   	      aMO[y][z] + " " + 
		      	      aKeyWords[y][z] + " " ; }

			// Commas become spaces so comma-separated keywords act as separate words.
			sTmp = sTmp.replace(',',' ');
		   
		   // Nodes whose href is "none" or blank, such as pure folders, never appear in results,
		   // since there would be nothing to open.
		   if (!aHref[y][z].trim().toLowerCase().equals("none") &&
		       !aHref[y][z].trim().equals("")) {
		   //found ok, put to List1

			//list2 keeps the links of each entry in list1
			sTemp = aHref[y][z] + "|" + aFrame[y][z] + "|" + 
				aHref2[y][z] + "|" + aFrame2[y][z] + "|" + aMO[y][z];
		
			// AND mode needs at least two tokens and " AND " or " and " in the raw query; mixed
			// spellings such as " And " fall through to the other modes. Example: "tab and tree"
			// lists only nodes whose text contains both "tab" and "tree".
			if (iWords > 1 &&
			   (searchText.getText().indexOf(" AND ") != -1 ||
			   searchText.getText().indexOf(" and ") != -1)) {
			//AND in list?
			    if (matchAND(sTmp, subStrings)) {
			       // The first hit clears the "searching ..." placeholder; list1 and list2 always
			       // get one entry each, so their indices stay aligned.
			       if (!bFound) list1.clear(); 
			       list1.addItem(aNodeText[y][z]);
			       list2.addItem(sTemp);
			       bFound = true ;
			    }
			} else {
			   //OR in list?
			   if (iWords > 1 && (searchText.getText().indexOf(" OR ") != -1 ||
		               searchText.getText().indexOf(" or ") != -1)) {
                              // OR mode is chosen the same way with " OR " or " or " and lists a
                              // node when any token other than "or" occurs in its text.
                              if (matchOR(sTmp, subStrings)) {

				 if (!bFound) list1.clear(); 
			         list1.addItem(aNodeText[y][z]);
			         list2.addItem(sTemp);
			         bFound = true ;
                              }
			}
			   else {
			      // Otherwise the whole query, inner spaces included, must occur as one substring.
			      // Example: "site map" matches "... site map ..." but not "map of site".
			      if (sTmp.indexOf(sA) != -1) {
			         if (!bFound) list1.clear(); 
			         list1.addItem(aNodeText[y][z]);
			         list2.addItem(sTemp);
			         bFound = true ;
			      }
			   }
			}
		   }
	          }
              	}
		} catch (Exception e) {}

		// An empty result leaves a single "no match" line in list1, with nothing added to list2.
		if (!bFound) { list1.clear(); list1.addItem("no match"); }
              }
   }

	/**
	 * Returns true when every token except the word "and", in any case, occurs as a substring of
	 * content; tokens are not checked as whole words. A query made only of "and" tokens matches
	 * everything.
	 */
	protected boolean matchAND(String content, Vector subStrs){

        	Enumeration eTemp = subStrs.elements();
		String sTemp ;
        while (eTemp.hasMoreElements()) {
		sTemp =  (String) eTemp.nextElement();
		if (!sTemp.equalsIgnoreCase("and")) {
               		if (content.indexOf(sTemp) == -1) return false;
               }
        }
        return true;
        }

	/**
	 * Returns true as soon as one token other than "or" occurs in content, and false when none
	 * does or every token is "or".
	 */
	protected boolean matchOR(String content, Vector subStrs){

	    	Enumeration eTemp = subStrs.elements();
	        String sTemp ;
            while (eTemp.hasMoreElements()) {
		sTemp =  (String) eTemp.nextElement();
		if (!sTemp.equalsIgnoreCase("or")) {
               		if (content.indexOf(sTemp) != -1) return true;
		}

            }
            return false;
        }

   /**
    * Closes the local search and help overlays and returns to the tab panel; the results stay in
    * list1 until the panel is opened again.
    */
   void btnClose_Clicked(Event event) {

   tabPanel1.show();
   searchPanel.hide();
   pnlSearchHelp.hide();
   list1.repaint();    
    	}

    	/**
    	 * Returns from help to the search panel; the Match Case and Whole Word boxes live on the
    	 * help panel, so changes made there apply to the next search.
    	 */
    	void btnHelpClose_Clicked(Event event) {

   	searchPanel.show();
   	pnlSearchHelp.hide();
   	searchText.requestFocus();
  
    	}

    	/**
    	 * Swaps the search panel for the help panel that holds the option checkboxes.
    	 */
    	void btnHelp_Clicked(Event event) {
    	pnlSearchHelp.show();
    	searchPanel.hide();
   
   	}

   	/**
   	 * Shows the mouseover part of the selected result in the status bar. The record comes from
   	 * list2 at the same index as the selection in list1, and the first four '|' fields, the links
   	 * and targets, are skipped to reach the fifth.
   	 */
   	void list1_MouseDown(Event event) {

   //show in statusbar
   	String sMO = "";
   	String sTemp = "";

   	sTemp = list2.getItem(list1.getSelectedIndex());
   	java.util.StringTokenizer parser = new java.util.StringTokenizer(sTemp, "|");
   	
   	try {
      		sTemp = parser.nextToken(); //skipped
      		sTemp = parser.nextToken(); //skipped
      		sTemp = parser.nextToken(); //skipped
      		sTemp = parser.nextToken(); //skipped
      		sMO = parser.nextToken();
        	} catch (java.util.NoSuchElementException e) {}

   	// If the record has fewer than five fields, sMO stays empty and an empty status is shown.
   	showStatus(sMO);

   } 

   	/**
   	 * Opens the result chosen by a double click or Enter in list1. Its list2 record is split on
   	 * '|' into the two link pairs, which are trimmed and written to the shared current-link
   	 * fields.
   	 */
   	void list1_DblClicked(Event event) {

   	String sLink = "";

   //get link from list2 ( link|frame|link2|frame2|mouseover )
   
   	sLink = list2.getItem(list1.getSelectedIndex());
   	java.util.StringTokenizer parser = new java.util.StringTokenizer(sLink, "|");

   	// Cleared first so fields missing from the record stay empty rather than keeping the previous
   	// click's values.
   	sHref = "";
   	sHref2 = "";
   	sFrame = "";
   	sFrame2 = "";

   	try {
      		sHref = parser.nextToken();
		sHref = sHref.trim();
      		sFrame = parser.nextToken();
		sFrame = sFrame.trim();
      		sHref2 = parser.nextToken();
		sHref2 = sHref2.trim();
      		sFrame2 = parser.nextToken();
		sFrame2 = sFrame2.trim();

        } catch (java.util.NoSuchElementException e) {}

   	// A protected link opens the password panel instead of loading, and sHref keeps it for
   	// PasswordText_EnterHit; with xSwitch 2 isPasswordOK always returns true.
   	if (!sHref.toLowerCase().equals("none")) {

	   //check link for $$$  
	   if (isPasswordOK(sHref, sFrame)) {

	   	try {
	      		getAppletContext().showDocument(new URL(getCodeBase(),sHref),sFrame);
	   	} catch (MalformedURLException e) {}


	   	if (!sHref2.toLowerCase().equals("none")) {
	      		try {
	         		getAppletContext().showDocument(new URL(getCodeBase(),sHref2),sFrame2);
	      		} catch (MalformedURLException e) {}
	   	}
	   }
    	} 
	
    	}
//end events

  String sMsgOld = "";
	/**
	 * iLevel[tab][slot] is a node's depth from its LEVEL field, 0 for top level; makeTree hangs a
	 * node under the last node seen one level up.
	 */
	int[][] iLevel;
	String sText = "";
	String sHref = "";
	String sFrame = "";
	String sHref2 = "";
	String sFrame2 = "";
    String sExpand = "";
    String sSearch = "";	//search
    String sKeyWords = "" ;    	
    String sNodeText = "";	
	String sMO = "";
	String sMsg = "";
	/**
	 * Page opened on a wrong password; it is null when PASSWORDERROR is absent.
	 */
	String sPasswordError = "";
	boolean flg1 = false ;
	boolean bFade = true ;

	String sDefMO = ""; //default mouseover text

	String sCopyright = "NAVISOFT (www.navisoft.example)";
	String sLevel = "";
	String sPic1 = "";
	String sPic2 = "";

	int iItemMaxCnt;	//largest  used in tab n
	int iItemCnt;
	/**
	 * iIC[tab] is the number of node slots used in that tab, which is also the next free slot;
	 * workParam and addTabTreeNode advance it.
	 */
	int[] iIC;
	int iTabCnt;
	String sBorder = "no";
	Font fFont = new Font("Dialog", Font.PLAIN, 12);
	Font fNewsFont = new Font("Dialog", Font.PLAIN, 12);
	String dblClick = "no"; 
	/**
	 * oldNode and newNode limit status updates in treeView_MouseMove; oldMouseOverNode lets
	 * handleEvent react only when the hovered node changes.
	 */
	TreeNode oldNode; TreeNode newNode; TreeNode oldMouseOverNode;
	

	/**
	 * Current line and count of non-blank lines while readFile runs.
	 */
	int iYRec ;
	String sLine;
	int intWidth = 200;
	int intHeight = 250;
	Image ImgClosed,ImgOpen,ImgdLeaf,ImgdClosed,ImgdOpen ;
	/**
	 * Graphics taken in start, used to paint the loading text and later passed to the news canvas.
	 */
	Graphics g1;

	//TAB & TREE variables
	int oldTabPanel = -1; 
	/**
	 * Panel selected after loading; 999 means TAB_DEFAULT was absent and run selects panel 0.
	 */
	int iTabDefault = 999;

    	private boolean bCopyright = false;
    	/**
    	 * Set at the end of constructTabTree so run builds the applet only once even if start runs
    	 * again.
    	 */
    	private boolean allLoaded = false;

	Image imgBG, imgTreeBG, imgNewsBG;

	/**
	 * Preset RGB triples used as starting values for the tab colours; constructTabTree parses
	 * TAB_BG, TAB_FG and TAB_MOUSEOVER directly into these arrays through iColor, so a given
	 * parameter overwrites the preset itself.
	 */
	int[] iColorBlack = {0,0,0};
	int[] iColorWhite = {255,255,255};
	int[] iColorRed = {255,0,0};
	int[] iColorBlue = {0,0,255};
	int[] iColorYellow = {255,255,231};
	int[] iColorGreen = {0,255,0};

	/**
	 * Tree and news colours as {red, green, blue}, overwritten by the matching parameters in
	 * constructTabTree before the trees are built.
	 */
	int[] iTREE_BG = {255,255,255};
	int[] iTREE_FG = {0,0,0};
	int[] iTREE_SEL_BG = {0,0,255};
	int[] iTREE_SEL_FG = {255,255,255};
	int[] iTREE_MOUSEOVER = {255,0,0};
	int[] iTAB_MOUSEOVER = {255,0,0};
	int[] iTREE_LINECOLOR = {0,0,0};
	int[] iTREE_FOLDEROCOLOR = {0,0,0};
	int[] iTREE_FOLDERCCOLOR = {0,0,0};
	int[] iTREE_LEAFCOLOR = {0,0,0};
	int[] iTREE_TOOLTIPBACKCOLOR = {255,255,231};
	int[] iTREE_TOOLTIPFORECOLOR = {0,0,0};
	int[] iTREE_MOUSEOVERFRAMECOLOR = {255,0,0};

	int[] iNEWS_BG = {255,255,255};
	int[] iNEWS_FG = {0,0,0};
	int[] iNEWS_MO = {255,0,0};

	/**
	 * Panel position of the news tab from NEWS_TABNO; 99 means there is no news tab, so
	 * constructNews and the news start in run are skipped.
	 */
	int iNewsTab = 99;
	
	/**
	 * News timing and layout values handed to the news canvas; constructTabTree resets them to its
	 * own defaults before reading parameters.
	 */
	int iNEWS_LINKDELAY = 4;
	int iNEWS_FADESPEED = 15;
	int iNEWS_SPACING = 26;
	int iNEWS_OFFSET = 10;
	/**
	 * Scratch reference to the colour array being filled by the parameter loops in
	 * constructTabTree.
	 */
	int[] iColor;
	int iTREE_LINESTEP = 2;
	boolean bTREE_AUTOEXPAND = false;
	boolean bExpand = false;

	Color cBackground = Color.white;
	Color cForeground = Color.black;
	Color cNewsBG = Color.white;
	Color cNewsFG = Color.black;
	Color cNewsMO = Color.red;
	/**
	 * One character per web search checkbox, in the order the six boxes are created in init; 'Y'
	 * shows a box. constructTabTree sets it to WEBSEARCH or to null when absent, and null leaves
	 * all six boxes as created and stops nodes from opening the web search panel.
	 */
	String sWebSearch = "YNNNNN";
	String sTREE_STYLE = "AXAA";
	String sTREE_MOUSEOVERFRAME = "none";
	String sTREE_TOOLTIP = "yes";
	String sTREE_BORDER = "no";
	String sTREE_DOUBLECLICK = "no";

	String sMOUSEOVERSOUND = "none";
	String sMOUSECLICKSOUND = "none";
	String sSHOWTABSONLY = "NO";

	/**
	 * Parameter names read in this order; the index picks the matching case in the colour loops of
	 * constructTabTree, so entries and switch cases must stay in step.
	 */
	String[] sTabColorParam = { "TAB_BG", "TAB_FG", "TAB_MOUSEOVER",};

	String[] sColorParam = { "TREE_BG", "TREE_FG", "TREE_SEL_BG",
			"TREE_SEL_FG", "TREE_MOUSEOVER", "TREE_LINECOLOR",
			"TREE_FOLDEROCOLOR", "TREE_FOLDERCCOLOR", "TREE_LEAFCOLOR",
			"TREE_TOOLTIPBACKCOLOR", "TREE_TOOLTIPFORECOLOR",
			"TREE_MOUSEOVERFRAMECOLOR", "NEWS_BACKGROUND", "NEWS_FOREGROUND",
			"NEWS_MOUSEOVER", };

	/**
	 * Index order must match the cases of the two switches that set defaults and apply values in
	 * constructTabTree.
	 */
	String[] sNormalParam = { "TREE_STYLE", "TREE_MOUSEOVERFRAME",
			"TREE_LINESTEP", "TREE_TOOLTIP", "TREE_BORDER",
			"TREE_DOUBLECLICK", "TREE_AUTOEXPAND", "WEBSEARCH",
			"NEWS_LINKDELAY", "NEWS_FADESPEED", "NEWS_SPACING", "NEWS_OFFSET",
			"NEWS_TABNO", "NEWS_FADE"};

	/**
	 * Read in this order into the folder-open, folder-closed, leaf, tree background and news
	 * background images.
	 */
	String[] sImageParam = { "FOLDER_OPEN", "FOLDER_CLOSED", "LEAF",
			"TREE_BG_IMAGE", "NEWS_BG_IMAGE", };

	TabPanel tabPanel1;
        /**
         * One tree per TAB parameter, indexed by tree index.
         */
        TreeView[] treeView;

        /**
         * Node objects in the same slots as the attribute arrays; handlers find a node's slot by
         * reference comparison against them.
         */
        TreeNode[][] TN;
        /**
         * Scratch for tree building: makeTree keeps the last node of each level here, and
         * addTabTreeNode stores the parent it looked up.
         */
        TreeNode[][] TN1;

	eNaviNews newsPanelCanvas; 
	Panel  newsPanel ;
	Panel  PasswordPanel;
	Panel  searchWeb;
	TextField searchSWText;
	Button btnSWClose;
	Label  lblSW;
	Checkbox chkNL;
	Checkbox chkAV;
	Checkbox chkYH;
	Checkbox chkLY;
	Checkbox chkEX;
	Checkbox chkHO;
	TextField PasswordText;
	Button btnPWDClose;
	Label  PasswordLbl;

	//search panel
	Panel  searchPanel;
	/**
	 * list1 shows result captions; list2 stays hidden and holds the link record for each list1
	 * entry at the same index.
	 */
	List list1;
	List list2;
	TextField searchText;
	Button btnCloseHelp;
	Button btnHelp;
	Button btnClose;
	Button btnHelpClose;
	Panel  pnlSearchHelp;
	Checkbox chkMatchCase;
	Checkbox chkWholeWord;
	Label lblHelp;
	Label lblHelp1;
	Label lblHelp2;

   /**
    * Handles a click on a tree node, and is also called with null by setTabTreeNode. It resets the
    * link pair to "none", finds the clicked node's slot, loads its links and search mode into the
    * shared fields, opens a search overlay if asked, then opens up to two documents unless the
    * link is password protected.
    */
   void treeView_MouseDown(Event event) {

    	int iTabIx = 0;
       	iTabIx = tabPanel1.getCurrentPanelNdx();

	if (iTabIx > iNewsTab) iTabIx =  iTabIx - 1 ;

	// A click that matches no slot therefore opens nothing instead of reusing the previous node's
	// links.
	sHref="none";
	sHref2="none";

	try {
		if (!sMOUSECLICKSOUND.equals("none")) play(getCodeBase(),sMOUSECLICKSOUND);
	} catch (Exception e) { } 

	// Slots are matched by object identity with the selected node; the first match wins.
	for (int z=0;z<iIC[iTabIx];z++) {
       	    if (TN[iTabIx][z] == treeView[iTabIx].getSelectedNode()) 
           	{
       		 sHref = aHref[iTabIx][z];
       		 sFrame = aFrame[iTabIx][z];
       		 sHref2 = aHref2[iTabIx][z];
       		 sFrame2 = aFrame2[iTabIx][z];
       		 sSearch = aSearch[iTabIx][z];
       		 sKeyWords = aKeyWords[iTabIx][z];
		 sNodeText = aNodeText[iTabIx][z];
        	 break;
           	}
	  }

	// Trimmed inside a try because a slot can hold null fields; a null stops the trimming at that
	// field and the handler continues.
	try {
		 sHref = sHref.trim() ;
       	   	 sFrame = sFrame.trim() ;
       	   	 sHref2 = sHref2.trim() ;
       	   	 sFrame2 = sFrame2.trim() ;
       	   	 sSearch = sSearch.trim() ;
       	   	 sKeyWords = sKeyWords.trim() ;
		 sNodeText = sNodeText.trim();
 	     }catch (Exception e) {}

 	   // A node with SEARCH "yes" opens the local search panel with cleared results and focus in
 	   // the field; the xSwitch test keeps it closed at xSwitch 2.
 	   if (sSearch.toLowerCase().equals("yes") && xSwitch != 2) {
	    	list1.clear();
	    	list2.clear();
       	    	searchText.setText("");
	    	searchText.requestFocus();
	    	searchPanel.show();
           }

	 //internet search
           if (sSearch.toLowerCase().equals("int") && sWebSearch != null) {

		// A node with SEARCH "int" opens the web search panel, provided WEBSEARCH was given.
		searchSWText.setText("");
                searchSWText.requestFocus();
                searchWeb.show();
           }

//check if password node
	   if (isPasswordOK(sHref, sFrame)) { 

	   // Both pairs open in sequence, so one node can update two frames at once; "none" in any
	   // case skips a pair.
	   if (!sHref.toLowerCase().equals("none")) {
      	       try {
        		getAppletContext().showDocument(new URL(getCodeBase(),sHref),sFrame);
      	       } catch (MalformedURLException e) {}
	   	}

    	   if (!sHref2.toLowerCase().equals("none")) {
      	        	try {
        		        getAppletContext().showDocument(new URL(getCodeBase(),sHref2),sFrame2);
     	         	} catch (MalformedURLException e) {}
	   	}
	  }
    	}

    /**
     * Paints the loading text once with the applet's Graphics, then runs all parameter reading and
     * tree building on a new thread so start returns while loading goes on.
     */
    public void start() {
	//draw on screen
		g1 = getGraphics();
	//show "loading..." while loading
		this.paint(g1);
	//while in start() method, applet can NOT be completely loaded
	thJAVATabTree = new Thread(this);
	thJAVATabTree.start();
    }


    /**
     * Builds everything once. constructTabTree must come first: it reads the parameters, fills the
     * news arrays constructNews uses and sets sWebSearch for constructInternetSearch.
     */
    public void run() {
	if (!allLoaded) { //make sure it only runs once
		constructTabTree();
		constructNews();
		constructInternetSearch();
		// The news canvas is started only when a news tab was configured; failures are ignored.
		try {if (iNewsTab < 99) newsPanelCanvas.start(); 
   		    } catch (Exception e) { }
		tabPanel1.show();
		repaint();
		// TAB_DEFAULT is a panel index that counts the news tab.
		if (iTabDefault < 999) 
		   {
			tabPanel1.setCurrentPanelNdx(iTabDefault);
		   } else 
		   {
			tabPanel1.setCurrentPanelNdx(0); //default 1st tab
		   }
		   // Simulates a tab click so the selected tab's links open. Because oldiTabIx starts at
		   // 0, selecting panel 0 here counts as no change and opens nothing.
		   tabPanel1_MouseUp(null);
	}
    }

    public void stop() {
	thJAVATabTree.stop();
	thJAVATabTree = null;
    }

    /**
     * Each call adds one to iLoading and draws the bar 5 pixels per call, so the third paint shows
     * a 15-pixel bar. The first banner line depends on xSwitch.
     */
    public void paint(Graphics g) {

	iLoading++;
	if (xSwitch == 2) {
		g.drawString("Navisoft eNavigator V6.5",10,20);
	} else {
		g.drawString("eNavigator Suite V6.5",10,20);
	}
	g.drawString("Loading: " + String.valueOf(iLoading),10,40);
	g.fillRect(10,55,iLoading*5,10);
    }

    /**
     * Creates every component with absolute positions under a null layout, using the size from the
     * applet tag. The search, web search, help and password overlays share the area below the tab
     * headers, at (2,24) and 4 by 26 pixels smaller than the applet, and start hidden; the tab
     * panel is added later in constructTabTree.
     */
    public void init() {

   	super.init();
    	setLayout(null);

   	// If reading the size fails, the 200 by 250 defaults stay.
   	try {  //get size of applet and resize if size has been changed in html tag
	      	Dimension d = size();
	      	this.addNotify();
	      	intWidth = d.width;
	      	intHeight = d.height;
    	   } catch (Exception e) {
       		//no size defined in html tag - use default size
    	   }
//  tabPanel1
	    try {
	   	tabPanel1 = new TabPanel();
	   	tabPanel1.setLayout(null);
	   	tabPanel1.reshape(0, 0, intWidth, intHeight);

	 //news panel
	        newsPanelCanvas = new eNaviNews(this);
	    	// The news canvas is 200 pixels shorter than the applet; constructTabTree adds it to
	    	// the tab panel at the news position.
	    	newsPanelCanvas.reshape(0,0,intWidth,intHeight - 200);

   //searchWeb panel
	    searchWeb = new Panel();
	    searchWeb.setLayout(null);
	    searchWeb.reshape(2, 24, intWidth - 4, intHeight - 26);
	    // Overlays are added to the applet before tabPanel1; AWT draws earlier-added components on
	    // top, so a shown overlay covers the tab panel.
	    add(searchWeb);

	    btnSWClose = new Button("X");
	    btnSWClose.reshape(0,0,15,20);
	    searchWeb.add(btnSWClose);
            
	    searchSWText = new TextField();
            searchSWText.reshape(16,0, intWidth -15, 20);
	    searchWeb.add(searchSWText);
            
            lblSW = new Label("Internet Search");
	    lblSW.reshape(2,20, 200, 20);
            searchWeb.add(lblSW);

	    chkNL = new Checkbox("Northern Light");
	    chkNL.reshape(2,40,150,20);
            searchWeb.add(chkNL);
	    // All six web search boxes start checked; constructInternetSearch hides and unchecks those
	    // WEBSEARCH does not enable.
	    chkNL.setState(true);

	    chkAV = new Checkbox("Alta Vista");
	    chkAV.reshape(2,60,150,20);
            searchWeb.add(chkAV);
	    chkAV.setState(true);

	    chkYH = new Checkbox("Yahoo");
	    chkYH.reshape(2,80,150,20);
            searchWeb.add(chkYH);
	    chkYH.setState(true);

	    chkLY = new Checkbox("Lycos");
	    chkLY.reshape(2,100,150,20);
            searchWeb.add(chkLY);
	    chkLY.setState(true);

	    chkEX = new Checkbox("Exite");
	    chkEX.reshape(2,120,150,20);
            searchWeb.add(chkEX);
	    chkEX.setState(true);

	    chkHO = new Checkbox("Hotbot");
	    chkHO.reshape(2,140,150,20);
            searchWeb.add(chkHO);
	    chkHO.setState(true);
            
	   //search panel
	    searchPanel = new Panel();
	    searchPanel.setLayout(null);
	    searchPanel.reshape(2, 24, intWidth - 4, intHeight - 26);
	    add(searchPanel);

	    btnClose = new Button("X");
	    btnClose.reshape(0,0,15,20);
	    searchPanel.add(btnClose);

	    btnHelp = new Button("?");
	    btnHelp.reshape(15,0,15,20);
	    searchPanel.add(btnHelp);

	    searchText = new TextField();
	    searchText.reshape(30,0,intWidth - 30,20);
	    searchPanel.add(searchText);

	    list1 = new List(0,false);
	    searchPanel.add(list1);
	    list1.reshape(0,20,intWidth,intHeight-20);

	    list2 = new List(0,false); //to store the address of list1
	    searchPanel.add(list2);
	    // Kept hidden; it only stores records.
	    list2.hide();

	  //Help panel
	    pnlSearchHelp = new Panel();
	    pnlSearchHelp.setLayout(null);
	    pnlSearchHelp.reshape(2, 24, intWidth - 4, intHeight - 26);
	    add(pnlSearchHelp);

	    btnHelpClose = new Button("X");
	    btnHelpClose.reshape(0,0,15,20);
	    pnlSearchHelp.add(btnHelpClose);

	    chkMatchCase = new Checkbox("Match Case");
	    chkMatchCase.reshape(2,30,150,20);
	    pnlSearchHelp.add(chkMatchCase);

	    chkWholeWord = new Checkbox("Whole Word");
	    chkWholeWord.reshape(2,50,150,20);
	    pnlSearchHelp.add(chkWholeWord);

        lblHelp = new Label("HELP");
        lblHelp.reshape(17,0, 200,20);
        pnlSearchHelp.add(lblHelp);
        
        lblHelp1 = new Label("Use the words 'AND' or 'OR'");
        lblHelp1.reshape(2,75, 150,20);
        pnlSearchHelp.add(lblHelp1);
        
        lblHelp2 = new Label("to refine your search");
        lblHelp2.reshape(2,95, 150,20);
        pnlSearchHelp.add(lblHelp2);

	    PasswordPanel = new Panel();
	    PasswordPanel.setLayout(null);
	    PasswordPanel.reshape(2, 24, intWidth - 4, intHeight - 26);
	    add(PasswordPanel);

	    btnPWDClose = new Button("X");
	    btnPWDClose.reshape(0,0,15,20);
	    PasswordPanel.add(btnPWDClose);

	    PasswordText = new TextField();
	    PasswordText.reshape(15,0,intWidth - 15,20);
	    PasswordPanel.add(PasswordText);

    	    PasswordLbl = new Label("Password required");
	    PasswordLbl.reshape(2,20, 200, 20);
	    PasswordPanel.add(PasswordLbl);

	    // All overlays start hidden so the tab panel is the only visible content once loading
	    // finishes.
	    searchPanel.hide();
	    searchWeb.hide();
	    PasswordPanel.hide();
	    pnlSearchHelp.hide();

     } catch (Exception e) {}

	showStatus("... eNavigator Suite 2000 [Tab&Tree] loading, please wait");
    }

    /**
     * Returns whether the caller may open sHref now. At xSwitch 2 every link passes. Otherwise a
     * link starting with "$$$" returns false and shows the password panel with a reset prompt,
     * leaving PasswordText_EnterHit to open it after a correct password.
     */
    private boolean isPasswordOK(String sHref, String sFrame) {
	
	boolean bshow = false;

	if (xSwitch == 2) {
		bshow = true;
	} else {
	   if (sHref.startsWith("$$$",0)) {
		PasswordText.setText("");
		PasswordLbl.setText("Password required");
		PasswordText.requestFocus();
		PasswordPanel.show();
  	  	searchPanel.hide();
	    	searchWeb.hide();
	         
	   } else {
		bshow = true;
       		}

	}
	            
	return bshow;
    }

    /**
     * Decodes a protected link. src1 is "<hex digits>-<decimal checksum>": the first two hex
     * digits give a starting offset, and each later pair is one encoded byte. Each byte is XORed
     * with the next key character, cycling through the key, then the previous encoded byte (at
     * first the offset) is subtracted, wrapping through 255. The result is "ERROR" unless the
     * decoded values sum to the checksum and the text starts with "OK" and ends with "OKOK".
     */
    public String decrypt(String src1, String Key) {

	String sChkSum = "";
 	String src = "";
	String dest = "";
	int KeyLen = 0;
	int KeyPos = 0;
	int offset = 0;
	int SrcPos = 0;
	int SrcAsc = 0;
	int TmpSrcAsc = 0;
	int chkSum = 0;

    // Without a '-' sChkSum stays empty, and parseInt below throws NumberFormatException, which
    // handleEvent's catch absorbs.
    StringTokenizer parser = new StringTokenizer(src1,"-");

        try {
                src = parser.nextToken();
                sChkSum = parser.nextToken();
	} catch (NoSuchElementException e) {}

        // Doubles the key until it is at least as long as the hex text, which covers the byte
        // count since each byte uses two hex digits.
        while (Key.length() < src.length()) {
                Key = Key + Key; //extend key
        }

	char[] aKey = Key.toCharArray();
         KeyLen = Key.length();
         int L = 0;	

	// First byte: the initial offset, e.g. hex "1F" gives 31.
	offset = Integer.parseInt("00" + src.substring(0,2), 16);

	// Steps two hex digits at a time from index 2; the bound SrcPos < length-1 ignores a trailing
	// odd digit. A pair that fails to parse leaves SrcAsc at its previous value.
	for(SrcPos = 2; SrcPos < src.length() - 1; SrcPos += 2) {

		try {
			SrcAsc = Integer.parseInt("00" + src.substring(SrcPos,SrcPos + 2), 16);

		} catch (Exception e) { }

        	// KeyPos is 1-based and wraps from KeyLen back to 1, so the key characters cycle.
        	if(KeyPos < KeyLen) {
                	KeyPos = KeyPos + 1;
        	} else 
                	KeyPos = 1;

         L = aKey[KeyPos-1];
         TmpSrcAsc = (SrcAsc) ^ (L);	//XOR

         // Worked step: offset 16, encoded byte 0x41 and key char 'a' (0x61) give 0x41 XOR 0x61 =
         // 32, and 32 - 16 = 16. Had the XOR result been 10, then 10 <= 16 and the value becomes
         // 255 + 10 - 16 = 249.
         if(TmpSrcAsc <= offset) {
                TmpSrcAsc = 255 + TmpSrcAsc - offset;
            } else {
                TmpSrcAsc = TmpSrcAsc - offset;
	   }

        dest = dest + (char)(TmpSrcAsc);

        // Chains the bytes: the next step subtracts this encoded byte, not the decoded one.
        offset = SrcAsc;
	chkSum = chkSum + TmpSrcAsc;
        }

        // The checksum is the plain decimal sum of all decoded values.
        if (chkSum != Integer.parseInt(sChkSum)) {
           dest = "ERROR";
        }            

        // The OK/OKOK frame is a second check on the key; the caller strips it.
        if (!(dest.startsWith("OK")) || !(dest.endsWith("OKOK"))) {
           dest = "ERROR";
        }            


	return dest;
    }

    /**
     * Reads all applet parameters and builds the tab panel, trees and news data. Order matters:
     * tab colours and TAB_FONT reach the tab panel before TREE_FONT replaces fFont, NEWS_TABNO is
     * read before tabs are labelled, and the icon images are loaded before makeNode needs them. It
     * ends by setting allLoaded.
     */
    private void constructTabTree() {

//now use the parameters which are in < %html > from user
   //1st: hide panels
   	searchPanel.hide();
   	searchWeb.hide();
   	PasswordPanel.hide();
   	pnlSearchHelp.hide();
   	tabPanel1.show();

//-----------------------------------------------
//TAB_BG,TAB_FG,TAB_MOUSEOVER parameters
//get background & foreground color for text
	   String strBG = "";
	
   //Copyright -- no copyright no run
	try {
		strBG = getParameter("COPYRIGHT");
		if (strBG.indexOf(sCopyright) > 0) {
			bCopyright = true;
		} else { bCopyright = false ; }
	} catch (Exception e) { }

//Password error URL
	try {
		sPasswordError = getParameter("PASSWORDERROR");
   	} catch (Exception e) { }


	   // x selects TAB_BG, TAB_FG and TAB_MOUSEOVER in turn, each starting from a preset colour
	   // that a given "r,g,b" parameter overwrites in place.
	   for (int x = 0; x < 3; x++) {

		switch (x) {
			case 0: iColor = iColorWhite;
				break;
			case 1: iColor = iColorBlack;
				break;
			case 2: iColor = iColorBlue;
				break;
		}

		try {
			strBG = getParameter(sTabColorParam[x]);
			if (strBG != null) {
				// getCOLOR parses the whole value again for each component; components it cannot
				// read fall back to 255.
				iColor[0] = getCOLOR(0,
						sTabColorParam[x],
						strBG);
				iColor[1] = getCOLOR(1,
						sTabColorParam[x],
						strBG);
				iColor[2] = getCOLOR(2,
						sTabColorParam[x],	
						strBG);
			}
		} catch (Exception e) { }

		switch (x) {
			case 0:	cBackground = new Color(iColor[0], iColor[1], iColor[2]);
				tabPanel1.setBackground(cBackground);
				break;
			case 1: cForeground = new Color(iColor[0], iColor[1], iColor[2]);
				tabPanel1.setLabelColor(cForeground);
			        break;
			case 2: tabPanel1.setMOColor(new Color(iColor[0], iColor[1], iColor[2]));
				// The mouseover colour is also kept in iTAB_MOUSEOVER because tabPanel1_MouseMove
				// recolours hovered labels with it.
				iTAB_MOUSEOVER[0] = iColor[0];
				iTAB_MOUSEOVER[1] = iColor[1];
				iTAB_MOUSEOVER[2] = iColor[2];
				break;
		}
	}

	//SHOWTABSONLY
	try {
		// Each optional flag is reset to its default first, so an absent parameter leaves the
		// default.
		sSHOWTABSONLY = "NO"; strBG = ""; //default
		strBG = getParameter("SHOWTABSONLY");
		if (strBG != null) {
		   if (strBG.toLowerCase().equals("yes")) { tabPanel1.showTabsOnly(true) ;}
		}
	} catch (Exception e) { }

	//MOUSEOVERSOUND
	try {
		sMOUSEOVERSOUND = "none"; strBG = "";
		strBG = getParameter("MOUSEOVERSOUND");
		if (strBG != null) {
		      sMOUSEOVERSOUND = strBG; }
	       } catch (Exception e) { }

	//MOUSECLICKSOUND
	try {
		sMOUSECLICKSOUND = "none"; strBG = "";
		strBG = getParameter("MOUSECLICKSOUND");
		if (strBG != null) {
		      sMOUSECLICKSOUND = strBG; }
	       } catch (Exception e) { }


	//set tabs on bottom or not
	try {
		strBG = getParameter("TABONBOTTOM");
		if (strBG != null) {
		   if (strBG.toLowerCase().equals("yes")) { tabPanel1.setTabsOnBottom(true); }
		}
       	} catch (Exception e) { }

	   	try {
            	// TAB_FONT is "name;style;size", e.g. "Dialog;bold;12"; "bold" or "italic" sets
            	// that style and anything else gives plain. A missing token or bad size prints an
            	// error and keeps the previous font.
            	strBG = getParameter("TAB_FONT");
            	String fName = "", 
            	fStyle = "",
            	fSize = "";
            	int iStyle = Font.PLAIN;

            	if (strBG != null) {
                java.util.StringTokenizer parser = new java.util.StringTokenizer(strBG, ";");
                	try {
               		   fName = parser.nextToken();
               		   fStyle = parser.nextToken();
             		   fSize = parser.nextToken();

			   	if (fStyle.trim().toLowerCase().equals("bold")) { iStyle = Font.BOLD ; }
			   	if (fStyle.trim().toLowerCase().equals("italic")) { iStyle = Font.ITALIC; }

               		   fFont = new Font(fName, iStyle,  Integer.parseInt(fSize.trim()));

                	} catch (java.util.NoSuchElementException e) { System.out.println(strBG + " Parameter Error(1)"); }
			  catch (Exception e) {System.out.println(strBG + " Parameter Error(2)");}
            	   } 
           } catch (Exception e) { }
	
	// Applied now because fFont is replaced by TREE_FONT further down.
	tabPanel1.setFont(fFont); //default

	//set default TAB#
	try {
		strBG = getParameter("TAB_DEFAULT");
		if (strBG == null) {
			iTabDefault = 999;
		} else  {
			// A non-numeric TAB_DEFAULT throws before the assignment and keeps iTabDefault
			// unchanged.
			iTabDefault =  Integer.parseInt(strBG);
		}
	} catch (Exception e) { }

	//get tabPanel background
	try {
	  imgBG = null;
	  strBG = getParameter("TAB_BG_IMAGE");
	  if (strBG != null) {
		imgBG = getImage(getCodeBase(),strBG);

		// Waits until the background image finishes loading so its height can be checked; an
		// interrupt ends constructTabTree here, before the tab panel is added.
		MediaTracker m = new MediaTracker(this);
		try {
			m.addImage(imgBG,0);
			m.waitForAll(); }
		catch (InterruptedException e) { return; }

		// A height of 0 or less means the image did not load, and the tab panel keeps its plain
		// background.
		if (imgBG.getHeight(this) > 0) {
			tabPanel1.setBGImage(imgBG);
		}
	   }
	} catch (Exception e) {}

        // Added after the overlays, so it is drawn beneath them, and hidden until run shows it.
        add(tabPanel1);
	tabPanel1.show(false);

//-----------------------------------------------
	//get from parameters (if they are not there -> use defaults)

	   for (int x = 0; x < 15; x++) {

		// Fifteen colour parameters, indexed as in sColorParam; each case points iColor at the
		// setting it fills.
		switch (x) {
			case  0: iColor = iTREE_BG;
				break;
			case  1: iColor = iTREE_FG;
				break;
			case  2: iColor = iTREE_SEL_BG;
				break;
			case  3: iColor = iTREE_SEL_FG;
				break;
			case  4: iColor = iTREE_MOUSEOVER;
			        break;
			case  5: iColor = iTREE_LINECOLOR;
				break;
			case  6: iColor = iTREE_FOLDEROCOLOR;
				break;
			case  7: iColor = iTREE_FOLDERCCOLOR;
				break;
			case  8: iColor = iTREE_LEAFCOLOR;
				break;
			case  9: iColor = iTREE_TOOLTIPBACKCOLOR;
				break;
			case 10: iColor = iTREE_TOOLTIPFORECOLOR;
				break;
			case 11: iColor = iTREE_MOUSEOVERFRAMECOLOR;
				break;
			case 12: iColor = iNEWS_BG;
				break;
			case 13: iColor = iNEWS_FG;
				break;
			case 14: iColor = iNEWS_MO;
				break;
			default: break;
		}

		try {
			strBG = null; 
			// An absent parameter leaves the setting at its field initializer.
			strBG = getParameter(sColorParam[x]);
			if (strBG != null) {
				iColor[0] = getCOLOR(0,sColorParam[x],strBG);
				iColor[1] = getCOLOR(1,sColorParam[x],strBG);
				iColor[2] = getCOLOR(2,sColorParam[x],strBG);
			}
		} catch (Exception e) { }

		for (int y = 0; y < 3; y++) {

			switch (x) {
				case  0: //iColorWhite;
			  			iTREE_BG[y] = iColor[y];
						break;
				case  1: //iColorBlack;
			  			iTREE_FG[y] = iColor[y];
					     break;
				case  2: // iColorBlue;
			  			iTREE_SEL_BG[y] = iColor[y];
					     break;
				case  3: //iColorWhite;
			  			iTREE_SEL_FG[y] = iColor[y];
					     break;
				case  4: //iColorRed;
			  			iTREE_MOUSEOVER[y] = iColor[y];
					     break;
				case  5: //iColorBlack;
			  			iTREE_LINECOLOR[y] = iColor[y];
					     break;
				case  6: //iColorBlack;
			  			iTREE_FOLDEROCOLOR[y] = iColor[y];
					     break;
				case  7: //iColorBlack;
			  			iTREE_FOLDERCCOLOR[y] = iColor[y];
					     break;
				case  8: //iColorBlack;
			  			iTREE_LEAFCOLOR[y] = iColor[y];
					     break;
				case  9: //iColorYellow;
			  			iTREE_TOOLTIPBACKCOLOR[y] = iColor[y];
					     break;
				case 10: //iColorBlack;
			  			iTREE_TOOLTIPFORECOLOR[y] = iColor[y];
					     break;
				case 11: //iColorRed;
			  			iTREE_MOUSEOVERFRAMECOLOR[y] = iColor[y];
					     break;
				case 12: //iColorWhite;
			  			iNEWS_BG[y] = iColor[y];
					     break;
				case 13: //iColorBlack;
			  			iNEWS_FG[y] = iColor[y];
					     break;
				case 14: //iColorRed;
			  			iNEWS_MO[y] = iColor[y];
					     break;
				default: break;
			}

		}
	}

	// Fourteen other settings, indexed as in sNormalParam: the first switch sets a default, the
	// second applies the parameter when it can be read.
	for (int x = 0; x < 14; x++) {

		switch (x) {
			case  0: sTREE_STYLE = "AXAA";  //default
				break;
			case  1: sTREE_MOUSEOVERFRAME = "none"; //default
				break;
			case  2: iTREE_LINESTEP = 2;    //default
				break;
			case  3: sTREE_TOOLTIP = "yes"; //default
				break;
			case  4: sTREE_BORDER = "No";   //default
				break;
			case  5: sTREE_DOUBLECLICK = "No";   //default
				break;
			case  6: bTREE_AUTOEXPAND = false; //default
				break;
			case  7: sWebSearch = "YNNNNN"; //default
				break;
			// These news defaults differ from the field initializers and apply on every load.
			case  8: iNEWS_LINKDELAY = 6;   //default
				break;
			case  9: iNEWS_FADESPEED = 8;   //default
				break;
			case 10: iNEWS_SPACING = 26;
				break;
			case 11: iNEWS_OFFSET = 10;
				break;
			case 12: iNewsTab = 99;
				break;
			case 13: bFade = true; //default
				break;
			default: break;
		}

		try {
			strBG = null; 
			strBG = getParameter(sNormalParam[x]);
		} catch (Exception e) { }

       		switch (x) {
			case  0: if (strBG == null) { strBG = "AXAA"; } //default
				 sTREE_STYLE = strBG;
				 break;
			case  1: if (strBG == null) { strBG = "none"; } //default
		  		 sTREE_MOUSEOVERFRAME = strBG;
				 break;
			case  2: 
				// Numeric settings keep their default when the parameter is absent or not a
				// number, because parseInt throws before the assignment.
				try { iTREE_LINESTEP = Integer.parseInt(strBG); }
				catch (Exception e) {}
				 break;
			case  3: if (strBG == null) { strBG = "Yes"; } //default
		  		 try {
		  		     // TREE_TOOLTIP is normalized: absent gives "Yes", and any value other than
		  		     // "yes" in any case becomes "No".
		  		     if (!strBG.trim().toLowerCase().equals("yes")) { strBG = "No"; }
		  		 } catch (Exception e) {}
				 sTREE_TOOLTIP = strBG;
				 break;
			case  4: if (strBG == null) { strBG = "No"; } //default
		  		 try {
					 // TREE_BORDER and TREE_DOUBLECLICK map any case of "yes" to "Yes" and pass
					 // other values through unchanged; absent gives "No".
					 if (strBG.trim().toLowerCase().equals("yes")) { strBG = "Yes"; }
				 } catch (Exception e) {}
		  	 	 sTREE_BORDER = strBG;
			 	 break;
			case  5: if (strBG == null) { strBG = "No"; } //default
		  		 try {
		  		     if (strBG.trim().toLowerCase().equals("yes")) { strBG = "Yes"; }
		  		 } catch (Exception e) {}
				 sTREE_DOUBLECLICK = strBG;
			         break;
			case  6:  bTREE_AUTOEXPAND = false;
				try {
		      		  if (strBG.trim().toLowerCase().equals("yes")) 
				     { bTREE_AUTOEXPAND = true; }
				} catch (Exception e) { }
				 break;
			// WEBSEARCH is copied even when absent, so sWebSearch becomes null,
			// constructInternetSearch does nothing and nodes cannot open the web search panel.
			case  7: try { sWebSearch = strBG ;
				     } catch (Exception e) {}
				 break;
			case  8: try { iNEWS_LINKDELAY = Integer.parseInt(strBG); }
			 	 catch (Exception e) {}
				 break;
			case  9: try { iNEWS_FADESPEED  = Integer.parseInt(strBG); }
				catch (Exception e) {}
				 break;
			case 10: try { iNEWS_SPACING = Integer.parseInt(strBG); }
				catch (Exception e) {}
				 break;
			case 11: try { iNEWS_OFFSET = Integer.parseInt(strBG); }
				catch (Exception e) {}
				 break;
			// NEWS_TABNO gives the news tab's panel position; absent or invalid keeps 99, meaning
			// no news tab.
			case 12: try { iNewsTab = Integer.parseInt(strBG); }
				catch (Exception e) {}
				 break;
			case 13: bFade = true;
				 try { 
					// Fading stays on unless NEWS_FADE is "no" in any case.
					if (strBG.trim().toLowerCase().equals("no")) 
				   	   { bFade = false; }
				 } catch (Exception e) {}
				 break;
			default: break;
		}
	}

//-----------------------------------------------
	//FOLDER_OPEN, FOLDER_CLOSED, LEAF and background image parameters
	//get icons for folder closed & open
	for (int x = 0; x < 5; x++) {
	   try {
		// Each image is loaded relative to the code base and waited for. With the parameter absent
		// imgBG stays null and the height check below throws, which the catch turns into leaving
		// that image unset with no message.
		strBG = getParameter(sImageParam[x]);

		imgBG = null;
		if (strBG != null) {
			imgBG = getImage(getCodeBase(),strBG);

			MediaTracker m = new MediaTracker(this);
			try {
				m.addImage(imgBG,0);
				m.waitForAll(); }
			catch (InterruptedException e) { }
		 }
		 
		switch (x) {
			// Only an image with a positive height is stored; otherwise a message is printed and
			// the field stays null, so makeNode falls back to nodes without pictures.
			case  0: if (imgBG.getHeight(this) > 0) {
			 	    	ImgdOpen = imgBG;
				 } else {
					System.out.println("Error - couldn't find FOLDER OPEN IMAGE - please check image URL");
				 }
				 break;
			case  1: if (imgBG.getHeight(this) > 0) {
					ImgdClosed = imgBG;
				} else {
					System.out.println("Error - couldn't find FOLDER CLOSED IMAGE - please check image URL");
				}
				break;
			case  2: if (imgBG.getHeight(this) > 0) {
					ImgdLeaf = imgBG;
				} else {
					System.out.println("Error - couldn't find FOLDER CLOSED IMAGE - please check image URL");
				}
				break;
			case  3: if (imgBG.getHeight(this) > 0) {
					imgTreeBG = imgBG;
				} else {
				  System.out.println("Error - couldn't find FOLDER TREE BACKGROUND IMAGE - please check image URL");
				}
				break;
			case  4: if (imgBG.getHeight(this) > 0) {
					imgNewsBG = imgBG;
				} else {
					System.out.println("Error - couldn't find NEWS BACKGROUND IMAGE - please check image URL");
				}
				break;
			default: break;
		}

	      } catch (Exception e) { }

     }

   //TREE_FONT parameter

	   try {
            	// TREE_FONT uses the TAB_FONT format and replaces fFont, which the trees and
            	// overlay controls get below; when it is absent they use the TAB_FONT font.
            	strBG = getParameter("TREE_FONT");
            	String fName = "", 
            	fStyle = "",
            	fSize = "";
            	int iStyle = Font.PLAIN;

            	if (strBG != null) {
                java.util.StringTokenizer parser = new java.util.StringTokenizer(strBG, ";");
                	try {
               		   fName = parser.nextToken();
               		   fStyle = parser.nextToken();
             		   fSize = parser.nextToken();

			   	if (fStyle.trim().toLowerCase().equals("bold")) { iStyle = Font.BOLD ; }
			   	if (fStyle.trim().toLowerCase().equals("italic")) { iStyle = Font.ITALIC; }

               		   fFont = new Font(fName, iStyle,  Integer.parseInt(fSize.trim()));

                	} catch (java.util.NoSuchElementException e) { System.out.println(strBG + " Parameter Error(1)"); }
			  catch (Exception e) {System.out.println(strBG + " Parameter Error(2)");}
            	   } 
           } catch (Exception e) { }

   //NEWS_FONT parameter

	   try {
            	strBG = getParameter("NEWS_FONT");
            	String fName = "", 
            	fStyle = "",
            	fSize = "";

            	if (strBG != null) {
                // NEWS_FONT separates its fields with '|' instead of ';', e.g. "Dialog|bold
                // italic|12", and getFontStyle also accepts combined bold and italic.
                java.util.StringTokenizer parser = new java.util.StringTokenizer(strBG, "|");
                	try {
               		   fName = parser.nextToken();
               		   fStyle = parser.nextToken();
             		   fSize = parser.nextToken();

               		   fNewsFont = new Font(fName, getFontStyle(fStyle),  Integer.parseInt(fSize.trim()));

                	} catch (java.util.NoSuchElementException e) { System.out.println(strBG + " Parameter Error(1)"); }
			  catch (Exception e) {System.out.println(strBG + " Parameter Error(2)");}
            	   } 
           } catch (Exception e) { }

//-----------------------------------------------
	// Find out how many TAB parameters there are in this doc
	//
	int i;   //counter
	// Counts TAB0, TAB1, ... up to the first missing number; parameters after a gap are ignored.
	// Example: TAB0, TAB1 and TAB3 give two tabs.
	for (i=0; getParameter("TAB"+i) != null ; i++) {
		//do nothing
		//set i = countertab
	}
	iTabCnt = i;

//for treeview-----------------------------------------------

      treeView = new TreeView[i];

      String tempString = "" ;

	   iIC = new int[i];  //iItemCnt for each tab

	   // One extra label slot for the news tab placed among the tree tabs.
	   aTabLabel = new String[i + 1];
	   aTabMO = new String[i];
	   aTabHref = new String[i];
	   aTabHref2 = new String[i];
	   aTabFrame = new String[i];
	   aTabFrame2 = new String[i];

	// create array for storing params for all tab
	   aHref = new String[i][1999];
	   // Every tab has room for 1999 node slots in each attribute array.
	   aFrame = new String[i][1999];
	   aHref2 = new String[i][1999];
	   aFrame2 = new String[i][1999];
	   aExpand = new String[i][1999];
	   aKeyWords = new String[i][1999];
	   aSearch = new String[i][1999];
	   aNodeText = new String[i][1999];
	   aMO = new String[i][1999];
	   iLevel = new int[i][1999];
	
	   TN = new TreeNode[i][1999];
	   TN1 = new TreeNode[i][1999];

	// Second pass over the same TAB parameters, building one tree per tab.
	for (i=0; getParameter("TAB"+i) != null ; i++) {
		tempString = getParameter("TAB"+i);

		//defaults for tab params
		aTabMO[i] = "";
		// Defaults for fields a tab parameter may leave out; it reads
		// "label;href;frame;mouseover;href2;frame2" and parsing stops at the first missing token.
		aTabHref[i] = "none";
		aTabHref2[i] = "none";
		aTabFrame[i] = "none";
		aTabFrame2[i] = "none";

	     if (bCopyright) {
		
		java.util.StringTokenizer parser = new java.util.StringTokenizer(tempString, ";");

		try {
			// From the news position on, labels shift one slot up so the news label sits at
			// iNewsTab. Example: iNewsTab 1 gives labels [tab0, News, tab1, tab2].
			if (i >= iNewsTab) {
			   if (i == iNewsTab) {
				aTabLabel[i] = "News";
			   }
			   aTabLabel[i + 1] = parser.nextToken();
			} else {
			   aTabLabel[i] = parser.nextToken();
			}
			aTabHref[i] = parser.nextToken();
			aTabFrame[i] = parser.nextToken();
			aTabMO[i] = parser.nextToken();
			aTabHref2[i] = parser.nextToken();
			aTabFrame2[i] = parser.nextToken();
		 } catch (java.util.NoSuchElementException e) { }
	     } else {
		// Without bCopyright every tab shows the error label and mouseover text instead of its
		// configuration.
		aTabLabel[i] = "Error" ;
		aTabMO[i] = "Copyright parameter missing" ;
	     }


      	     treeView[i] = new TreeView();

				// On the first tab the overlay controls also get the tree colours and fonts, once.
				if (i == 0) { //set default colors here

			     cBackground = new Color(iTREE_BG[0],iTREE_BG[1],iTREE_BG[2]);

	    		     setBackground(cBackground);
				     list1.setBackground(cBackground);
				     lblSW.setBackground(cBackground);
				     chkNL.setBackground(cBackground);
				     chkAV.setBackground(cBackground);
				     chkYH.setBackground(cBackground);
				     chkLY.setBackground(cBackground);
				     chkEX.setBackground(cBackground);
				     chkHO.setBackground(cBackground);
				     btnSWClose.setBackground(cBackground);
				     searchWeb.setBackground(cBackground);

				     btnHelp.setBackground(cBackground);
				     btnClose.setBackground(cBackground);

				     pnlSearchHelp.setBackground(cBackground);
				     btnHelpClose.setBackground(cBackground);

				     lblHelp.setBackground(cBackground);
				     lblHelp1.setBackground(cBackground);
				     lblHelp2.setBackground(cBackground);

				     chkMatchCase.setBackground(cBackground);
				     chkWholeWord.setBackground(cBackground);

				     PasswordPanel.setBackground(cBackground);
				     btnPWDClose.setBackground(cBackground);
				     PasswordLbl.setBackground(cBackground);

			     cForeground = new Color(iTREE_FG[0],iTREE_FG[1],iTREE_FG[2]);

			     setForeground(cForeground);
			     searchSWText.setForeground(cForeground);
			     btnSWClose.setForeground(cForeground);
			     lblSW.setForeground(cForeground);
			     searchWeb.setForeground(cForeground);
			     chkNL.setForeground(cForeground);
			     chkAV.setForeground(cForeground);
			     chkYH.setForeground(cForeground);
			     chkLY.setForeground(cForeground);
			     chkEX.setForeground(cForeground);
			     chkHO.setForeground(cForeground);

			     list1.setForeground(cForeground);
			     searchText.setForeground(cForeground);
			     btnHelp.setForeground(cForeground);
			     btnClose.setForeground(cForeground);

			     pnlSearchHelp.setForeground(cForeground);
			     btnHelpClose.setForeground(cForeground);

			     lblHelp.setForeground(cForeground);
			     lblHelp1.setForeground(cForeground);
			     lblHelp2.setForeground(cForeground);
			     chkMatchCase.setForeground(cForeground);
			     chkWholeWord.setForeground(cForeground);

			     PasswordPanel.setForeground(cForeground);
			     PasswordText.setForeground(cForeground);
			     btnPWDClose.setForeground(cForeground);
			     PasswordLbl.setForeground(cForeground);

			     //Fonts
				list1.setFont(fFont); //default
				btnSWClose.setFont(fFont);
				searchSWText.setFont(fFont);
				searchText.setFont(fFont);

				lblSW.setFont(fFont);
				chkNL.setFont(fFont);
				chkAV.setFont(fFont);
				chkLY.setFont(fFont);
				chkEX.setFont(fFont);
				chkYH.setFont(fFont);
				chkHO.setFont(fFont);

				btnHelp.setFont(fFont);
				btnClose.setFont(fFont);

				btnHelpClose.setFont(fFont);

				lblHelp.setFont(fFont);
				lblHelp1.setFont(fFont);
				lblHelp2.setFont(fFont);

				chkMatchCase.setFont(fFont);
				chkWholeWord.setFont(fFont);

				PasswordText.setFont(fFont);
				btnPWDClose.setFont(fFont);
				PasswordLbl.setFont(fFont);

			     }
	      
			     treeView[i].setBackground(new Color(iTREE_BG[0],iTREE_BG[1],iTREE_BG[2]));
			     treeView[i].setForeground(new Color(iTREE_FG[0],iTREE_FG[1],iTREE_FG[2]));
			     treeView[i].setBgHilite(new Color(iTREE_SEL_BG[0],iTREE_SEL_BG[1],iTREE_SEL_BG[2]));
			     treeView[i].setFgHilite(new Color(iTREE_SEL_FG[0],iTREE_SEL_FG[1],iTREE_SEL_FG[2]));
			     treeView[i].setMOHilite(new Color(iTREE_MOUSEOVER[0],iTREE_MOUSEOVER[1],iTREE_MOUSEOVER[2]));

			     treeView[i].setLineColor(new Color(iTREE_LINECOLOR[0],iTREE_LINECOLOR[1],iTREE_LINECOLOR[2]));
			     treeView[i].setFolderOColor(new Color(iTREE_FOLDEROCOLOR[0],iTREE_FOLDEROCOLOR[1],iTREE_FOLDEROCOLOR[2]));
			     treeView[i].setFolderCColor(new Color(iTREE_FOLDERCCOLOR[0],iTREE_FOLDERCCOLOR[1],iTREE_FOLDERCCOLOR[2]));
			     treeView[i].setLeafColor(new Color(iTREE_LEAFCOLOR[0],iTREE_LEAFCOLOR[1],iTREE_LEAFCOLOR[2]));
			     treeView[i].setToolTipBackColor(new Color(iTREE_TOOLTIPBACKCOLOR[0],iTREE_TOOLTIPBACKCOLOR[1],iTREE_TOOLTIPBACKCOLOR[2]));

			     treeView[i].setToolTipForeColor(new Color(iTREE_TOOLTIPFORECOLOR[0],iTREE_TOOLTIPFORECOLOR[1],iTREE_TOOLTIPFORECOLOR[2]));
			     treeView[i].setMouseOverFrameColor(new Color(iTREE_MOUSEOVERFRAMECOLOR[0],iTREE_MOUSEOVERFRAMECOLOR[1],iTREE_MOUSEOVERFRAMECOLOR[2]));
			     treeView[i].setStyle(sTREE_STYLE);
			     treeView[i].setMouseOverStyle(sTREE_MOUSEOVERFRAME);
			     treeView[i].setLineStep(iTREE_LINESTEP);
		             treeView[i].setToolTip(sTREE_TOOLTIP);
			     treeView[i].setFont(fFont);
			     treeView[i].setBorder(sTREE_BORDER);
			     treeView[i].setDblClick(sTREE_DOUBLECLICK);

	      	            treeView[i].reshape(0, 0, intWidth, intHeight);

               	// The news canvas is added before the tree of the same index so it takes panel
               	// position iNewsTab.
               	if (iNewsTab == i) tabPanel1.add(newsPanelCanvas);
               
		tabPanel1.add(treeView[i]); 
		
		if (imgTreeBG != null) { treeView[i].setBGImage(imgTreeBG); }

	}
		// When NEWS_TABNO equals the tab count, the news tab goes last and gets its label here.
		if (iNewsTab == i) {
			tabPanel1.add(newsPanelCanvas); aTabLabel[i] = "News";
		}
		// Labels are handed over once all panels are added, in panel order.
		tabPanel1.setPanelLabels(aTabLabel);

	int z = 0;

	//news variables
	aNewsText = new String[99]; //max 99 links
	// News arrays hold at most 99 entries; workNews drops later ones.
	aNewsLink = new String[99];
	aNewsTarget = new String[99];

	int ii = 0;
//-----------------------------------------------
//NEWS ----------------------------------------
	strBG = getParameter("NEWS_Content"); //one external file only
	// News comes either from one file named by NEWS_Content or from News_Text0, News_Text1, ...
	// parameters up to the first gap.
	if (strBG == null) {
	    	while (getParameter("News_Text" + z) != null) 
	      {
		strBG = getParameter("News_Text" + z);
		if (strBG != null) {
		   workNews(z, strBG);
	        }
	       z++;
	     }
	} else {
		// readFile passes each non-blank line to workNews with its line count as index.
		ii = readFile(strBG, 0, false) ;
	}
//-----------------------------------------------
	for (z =0; z < iTabCnt; z++) {
		ii = 0;
		// Tab nodes come from a file named by TAB<n>_Content or from T<n>I0, T<n>I1, ...
		// parameters up to the first gap, each parsed by workParam into the next slot.
		strBG = getParameter("TAB" + z + "_Content");

		if (strBG == null) { //from html
			while (getParameter("T" + z + "I" + ii) != null) 
	      	         {
				strBG = getParameter("T" + z + "I" + ii);
				if (strBG != null) {
		   			workParam("T" + z + "I" + ii, strBG, z);
	        		}
				ii++;
			}
		} else { //from file (extrnal)
			ii = readFile(strBG, z, true) ;
		}
		// ii counts parameters or file lines read, and a tab with none keeps an empty tree.
		// makeTree gets the slot count iIC, which also counts any nodes workParam added itself.
		if (ii > 0) {
			if (xSwitch == 0) {
	    			if (z == 0) {
				   // ii+4 counts the four fixed nodes workParam puts before the first tab's own
				   // nodes in this mode.
				   makeTree(z, ii+4) ;
				} else { 
				   makeTree(z, iIC[z]) ;
   				}
	    		} else { 
				makeTree(z, iIC[z]) ;
   			}
		}
	}

     allLoaded = true;
	
    }

    /**
     * Shows only the web search boxes WEBSEARCH enables, stacking them from y=40 in steps of 20.
     * Example: "YNYNNN" puts the first box at 40 and the third at 60, and hides and unchecks the
     * other four so searchSWText_EnterHit skips them.
     */
    private void constructInternetSearch() {

        if (sWebSearch != null) {
            int iTop = 40;
            for (int y = 0; y < 6; y++) {
                // Positions past the end of a shorter string count as not enabled.
                if (y < sWebSearch.length() && sWebSearch.charAt(y) == 'Y') {
                    if (y == 0) {
                        chkNL.reshape(2, iTop, 150, 20);
                    }
                    if (y == 1) {
                        chkAV.reshape(2, iTop, 150, 20);
                    }
                    if (y == 2) {
                        chkYH.reshape(2,iTop, 150, 20);
                    }
                    if (y == 3) {
                        chkLY.reshape(2, iTop, 150, 20);
                    }
                    if (y == 4) {
                        chkEX.reshape(2, iTop, 150, 20);
                    }
                    if (y == 5) {
                        chkHO.reshape(2, iTop, 150, 20);
                    }
                    // increment iTop settting (spacing of Y's in string)
                    iTop = iTop + 20;
                } else {
                    if (y == 0) {
                        chkNL.hide();
                        chkNL.setState(false);
                    }
                    if (y == 1) {
                        chkAV.hide();
                        chkAV.setState(false);
                    }
                    if (y == 2) {
                        chkYH.hide();
                        chkYH.setState(false);
                    }
                    if (y == 3) {
                        chkLY.hide();
                        chkLY.setState(false);
                    }
                    if (y == 4) {
                        chkEX.hide();
                        chkEX.setState(false);
                    }
                    if (y == 5) {
                        chkHO.hide();
                        chkHO.setState(false);
                    }
                }
            }
        }
    }
    
 private void constructNews() {
     
       // Runs only when a news tab exists; colours, font, fade, background image and timing all
       // come from constructTabTree's parameter reading.
       if (iNewsTab < 99) { //there is a NEWS
            // set attributes of canvas
            newsPanelCanvas.setBackground(new Color(iNEWS_BG[0],iNEWS_BG[1],iNEWS_BG[2]));
            newsPanelCanvas.setForeground(new Color(iNEWS_FG[0],iNEWS_FG[1],iNEWS_FG[2]));
            newsPanelCanvas.setMO(new Color(iNEWS_MO[0],iNEWS_MO[1],iNEWS_MO[2]));
            
            newsPanelCanvas.setFont(fNewsFont);
            
            newsPanelCanvas.setFade(bFade);
            newsPanelCanvas.setBGImage(imgNewsBG);
            newsPanelCanvas.setFadeSpeed(iNEWS_FADESPEED);
            newsPanelCanvas.setLinkDelay(iNEWS_LINKDELAY);
            newsPanelCanvas.setSpacing(iNEWS_SPACING);
            // Text links are laid out for the applet width minus iNEWS_OFFSET on each side, with
            // g1 from start and iNewsCount as the last entry index.
            newsPanelCanvas.setImageBuffer(intWidth,intHeight,iNEWS_OFFSET);
            
            // now workout where the tags should go
            // and size of the applet
            newsPanelCanvas.buildTextLinks(aNewsText,aNewsLink,aNewsTarget,g1,iNewsCount, intWidth - iNEWS_OFFSET * 2);
            
            newsPanelCanvas.show();
       }
       
   }
  
  	/**
  	 * Maps a style word to a Font style constant, ignoring case: "bold", "italic", "bolditalic" or
  	 * "bold italic"; anything else is plain. The word is not trimmed, so " bold" gives plain.
  	 */
  	public int getFontStyle(String s)
	{
		if(s.equalsIgnoreCase("bold"))
			return Font.BOLD;

		if(s.equalsIgnoreCase("italic"))
			return Font.ITALIC;

		if(s.equalsIgnoreCase("bolditalic") || s.equalsIgnoreCase("bold italic"))
			return Font.BOLD + Font.ITALIC;

		return Font.PLAIN;

	}

	/**
	 * Selects a node by its text in tab iTab, a panel index, and when bExecute is true and the
	 * selection took, runs the same handling as a click, opening its links. A null node text, or
	 * any failure, does nothing.
	 */
	public void setTabTreeNode(String sNode,int iTab, boolean bExecute) {

		try{
		  	if (sNode == null) { return;} 
		  	tabPanel1.setCurrentPanelNdx(iTab);
		  	if (iTab > iNewsTab) iTab =  iTab - 1 ;

 		  	treeView[iTab].setNode(sNode);

 		  	// Comparing the selected text confirms setNode found the node before acting;
 		  	// treeView_MouseDown never reads its event argument, so null can be passed.
 		  	if (treeView[iTab].getSelectedText().equals(sNode) && bExecute)
 		  	   { treeView_MouseDown(null); }
		} catch (Exception e) { }

	}


	/**
	 * Returns the selected node text of tab iTab; it also switches the visible tab to iTab.
	 */
	public String getTabTreeNode(int iTab) {

	        tabPanel1.setCurrentPanelNdx(iTab);
	
        	if (iTab > iNewsTab) iTab =  iTab - 1 ;

		if (treeView[iTab].getSelectedText() == null) {
  			return null ; }

	        return treeView[iTab].getSelectedText();
	}


	// add a node to a particular tab
    	public void addTabTreeNode(int iTab, String s1ParentNodeText, String s1NodeText, String s1Href1, 
		String s1Target1, String s1Href2, String s1Target2, String s1Statusbar, String s1Expand) {

		// Adds a node to tab iTab at run time in the next free slot. Empty or null links become
		// "none", mouseover defaults to empty, search is off and keywords blank. An empty parent
		// text appends at top level; otherwise the parent is found by its text, given the folder
		// images and the new node inserted under it. The new node ends up selected.
		try{
	  		if (s1NodeText == null) { return; } 

	  		tabPanel1.setCurrentPanelNdx(iTab);

	  		if (iTab > iNewsTab) iTab =  iTab - 1 ;

			aHref[iTab][iIC[iTab]] = "none";
			if (s1Href1 != null && !s1Href1.trim().equals("")) 
	   		   { aHref[iTab][iIC[iTab]] = s1Href1; }

			if (s1Target1 != null) 
			   { aFrame[iTab][iIC[iTab]] = s1Target1; } 
			else 
			   { aFrame[iTab][iIC[iTab]] = "none"; } 

			aHref2[iTab][iIC[iTab]] = "none";
			if (s1Href2 != null && !s1Href2.trim().equals("")) 
	   		   { aHref2[iTab][iIC[iTab]] = s1Href2; }
	   
			if (s1Target2 != null) 
			   { aFrame2[iTab][iIC[iTab]] = s1Target2; }
			else 
			   { aFrame2[iTab][iIC[iTab]] = "none"; }
		           
			aMO[iTab][iIC[iTab]] = "";
			if (s1Statusbar != null && !s1Statusbar.trim().equals("")) 
			   { aMO[iTab][iIC[iTab]] = s1Statusbar; }

			aExpand[iTab][iIC[iTab]] = "NO";	
			aNodeText[iTab][iIC[iTab]] = s1NodeText;
			aSearch[iTab][iIC[iTab]] = "NO";
			aKeyWords[iTab][iIC[iTab]] = " ";
			if (s1Expand != null && s1Expand.trim().toLowerCase().equals("yes")) 
				 { aExpand[iTab][iIC[iTab]] = "YES"; }

			TN[iTab][iIC[iTab]] = new TreeNode(s1NodeText,ImgdLeaf,ImgdLeaf);

		       bExpand = false; //init

		       if (aExpand[iTab][iIC[iTab]].toLowerCase().equals("yes")) { bExpand = true; }
		       if (bTREE_AUTOEXPAND) { bExpand = true; } 

		       // s1ParentNodeText must not be null: its trim throws, the insertion is skipped and
		       // only the counter still advances.
		       if (s1ParentNodeText.trim().equals(""))
			{ treeView[iTab].append(TN[iTab][iIC[iTab]],bExpand); }
		       else
		        {
			   // Selecting the parent by text changes the current selection; the final setNode
			   // selects the new node.
			   treeView[iTab].setNode(s1ParentNodeText); //parent node
		           TN1[iTab][iIC[iTab]] = treeView[iTab].getSelectedNode();	//parent node				    	
			   if (TN1[iTab][iIC[iTab]] != null) {
				   TN1[iTab][iIC[iTab]].setCollapsedImage(ImgdClosed);
				   TN1[iTab][iIC[iTab]].setExpandedImage(ImgdOpen);
		           }

			   treeView[iTab].insert(TN[iTab][iIC[iTab]], TN1[iTab][iIC[iTab]],0,bExpand);
			}

		      if (!bTREE_AUTOEXPAND)
		      {
       			   if (aExpand[iTab][iIC[iTab]].trim().toUpperCase().equals("YES")) 
			      { bExpand = true; } 
			   else 
			      { bExpand = false; }
    		      }

 		  treeView[iTab].setNode(s1NodeText);

		} catch (Exception e) { }

		// Runs outside the try, so a failed insertion still uses up the slot.
		iIC[iTab]++;

       		treeView[iTab].redraw();

	} //end addTabTreeNode

	/**
	 * Removes the node with text sNode from tab iTab and redraws. The fixed notice captions that
	 * workParam adds cannot be removed, and a null sNode does nothing.
	 */
	public void delTabTreeNode(String sNode, int iTab) {

		try {
	  		if (sNode.trim().equals("(c)1997-2000 Navisoft") ||
	  	            sNode.trim().equals("Copyright parameter missing!") ||
		  	    sNode.trim().equals("eNavigator Suite 2000") ||
		  	    sNode.trim().equals("For evaluation only") ||
		  	    sNode.trim().equals("Navisoft-Los Angeles, USA") ||
		  	    sNode.trim().equals("Navisoft-Toronto, Canada") ||
		  	    sNode.trim().equals("Navisoft-Melbourne, Australia")) { return; }

  			tabPanel1.setCurrentPanelNdx(iTab);
	  		if (iTab > iNewsTab) iTab =  iTab - 1 ;
 		  	treeView[iTab].remove(sNode);
 			treeView[iTab].redraw();
		} catch (Exception e) {}
	}

    /**
     * Routes AWT 1.0 events. Tree clicks are handled only over a node and tree moves only when the
     * hovered node changes, then come tab strip events and the overlay controls' action events;
     * anything unhandled goes to the superclass. Returning true marks the event consumed.
     */
    public boolean handleEvent(Event event) {

	if (event.id == Event.MOUSE_DOWN) {
		     try {
			int iTabIx = tabPanel1.getCurrentPanelNdx();
			if (iTabIx > iNewsTab) iTabIx =  iTabIx - 1 ;
		    	// The index is lowered past the news tab, and the event must also come from that
		    	// tree.
		    	if (event.target == treeView[iTabIx] &&
			    treeView[iTabIx].getMouseOverNode() != null)  {
			   	   treeView_MouseDown(event) ;
			   	   return true; }
		   	}
		   	catch (Exception e) {}
	}

	if (event.id == Event.MOUSE_MOVE) {
		     try {
			int iTabIx = tabPanel1.getCurrentPanelNdx();
			if (iTabIx > iNewsTab) iTabIx =  iTabIx - 1 ;
		   	// oldMouseOverNode makes treeView_MouseMove run once per node entered, so its sound
		   	// and status text are not repeated while the pointer stays on one node.
		   	if (oldMouseOverNode != treeView[iTabIx].getMouseOverNode() &&
			    treeView[iTabIx].getMouseOverNode() != null) {
			      if (event.target == treeView[iTabIx])  {
				 treeView_MouseMove(event) ;
			   	 oldMouseOverNode = treeView[iTabIx].getMouseOverNode();
				 return true; }
			}

		 } catch  (IndexOutOfBoundsException e)   { } 
		  catch (Exception e) {}
	}

	//tabpanel
	if (event.target == tabPanel1 && event.id == Event.MOUSE_ENTER) {
	   tabPanel1_MouseEnter(event) ;
   	   return true; }

	if (event.target == tabPanel1 && event.id == Event.MOUSE_MOVE) {
	   tabPanel1_MouseMove(event) ;
   	   return true; }

	if (event.target == tabPanel1 && event.id == Event.MOUSE_UP) {
	   tabPanel1_MouseUp(event) ;
	   return true; }

			try {
	                //Internet search                
	        	    if (event.target == searchSWText && event.id == Event.ACTION_EVENT) {
				   	   searchSWText_EnterHit(event) ;
				   	   return true; }
					   
	        	    if (event.target == btnSWClose && event.id == Event.ACTION_EVENT) {
				   	   btnSWClose_Clicked(event) ;
				   	   return true; }
					   
			    if (event.target == btnClose &&
					event.id == Event.ACTION_EVENT) { 
				   btnClose_Clicked(event) ;
				   return true; }

			    if (event.target == btnHelp &&
					event.id == Event.ACTION_EVENT) { 
				   btnHelp_Clicked(event);
				   return true; }

			    if (event.target == btnHelpClose &&
					event.id == Event.ACTION_EVENT) { 
				   btnHelpClose_Clicked(event) ;
				   return true; }

			    if (event.target ==  searchText &&
					event.id == Event.ACTION_EVENT) { 
				   searchText_EnterHit(event);
				   return true; }
		
			    // An action event from a List means a double click or Enter on an item, which
			    // opens the result; a selection or mouse down only shows its status text.
			    if (event.target == list1 && event.id == Event.ACTION_EVENT) {
				   list1_DblClicked(event);
				   return true; }

			    if (event.target == list1 && (event.id == Event.LIST_SELECT	|| 
						event.id == Event.MOUSE_DOWN)) {
				    list1_MouseDown(event);
				    return true; }

			    if (event.target == btnPWDClose &&
					event.id == Event.ACTION_EVENT) { 
				   btnPWDClose_Clicked(event) ;
				   return true; }

			    if (event.target == PasswordText &&
					event.id == Event.ACTION_EVENT) { 
				   PasswordText_EnterHit(event) ;
				   return true; }

			} catch (Exception e) {}

	return super.handleEvent(event);
}

    /**
     * Reads a text file relative to the code base line by line, handing each non-blank line to
     * workParam for tab iTabCnt1 or to workNews, and returns how many lines were handed over. Read
     * errors print a message and return the count reached so far.
     */
    private int readFile (String tFile, int iTabCnt1, boolean bTabFile) {

	 sLine = "";
	 iYRec = 0;
	 InputStream in = null;


        try {		     
	    URL u = new URL(getCodeBase(),tFile);	
	    // getContent fetches the resource once before the real read; a stream it returns is closed
	    // at once, and a failure there skips the read.
	    Object o = u.getContent();
	    if (o instanceof InputStream) ((InputStream) o).close();
	    in = u.openStream();		
	    DataInputStream datainStream =
	       new DataInputStream(in);
	       //read file line by line
	       while( (sLine=datainStream.readLine()) != null ) {

	          // Blank lines are skipped without counting, so iYRec is the index of the next stored
	          // news entry.
	          if (sLine.trim().equalsIgnoreCase("")) continue;

		 if (bTabFile) {
 		     // The first argument only labels error messages with the tab and line number.
 		     workParam("Tab" + iTabCnt1 + " File - Line: " + iYRec, sLine, iTabCnt1);
		 } else {
		     workNews(iYRec, sLine);
		 }

		 iYRec ++ ;
	       }

        } catch ( MalformedURLException e) {
             System.err.println("URL Error");
        } catch (IOException e) {
        	 System.out.println("Error - File not found (" + getCodeBase() + tFile + ")");
        	 e.printStackTrace();
             } finally {
        	 try { if (in != null) in.close(); } catch (IOException e) {}
             }

        return iYRec;

    }

	/**
	 * Parses sPBG as "red,green,blue" decimal values and returns component iColor (0 red, 1 green,
	 * 2 blue); values are not range-checked. Fewer than three tokens print error (1) and give 255
	 * for all; a non-number prints error (2) and keeps components parsed before it, e.g. "10, 20,
	 * 30" fails on " 20" and gives 10, 255, 255.
	 */
	private int getCOLOR(int iColor, String sWhat, String sPBG) {

                String sRed, sGreen, sBlue;
                int iRed = 255, iBlue = 255, iGreen = 255;

                StringTokenizer parser = new StringTokenizer(sPBG, ",");
		
		try {
                   sRed = parser.nextToken();
                   sGreen = parser.nextToken();
                   sBlue = parser.nextToken();

                    iRed = Integer.parseInt(sRed);
                    iGreen = Integer.parseInt(sGreen);
                    iBlue = Integer.parseInt(sBlue);
		} catch (NoSuchElementException e) {
			System.out.println(sWhat + " Parameter Error(1)"); }
		  catch (Exception e) {
		 	System.out.println(sWhat + " Parameter Error(2)");}

		switch (iColor) {
				case 0: return iRed;
				case 1: return iGreen;
				case 2: return iBlue;
		}
		return 255;
	}


	/**
	 * Creates node slot iNCnt of tab iTCnt from text sT and picture field sP1. Empty or "none"
	 * gives a text-only node; "leaf" and "folder" use the shared LEAF, FOLDER_CLOSED and
	 * FOLDER_OPEN images when loaded; any other value is a closed-image path, with sP2 as the
	 * open-image path, both loaded relative to the code base.
	 */
	private void makeNode(int iTCnt, int iNCnt, String sT, String sP1, String sP2) {

		if (sP1.trim().toLowerCase().equals("")) {
			//no image
			TN[iTCnt][iNCnt] = new TreeNode(sT);

		} else if (sP1.trim().toLowerCase().equals("none")) {
			//no image
			TN[iTCnt][iNCnt] = new TreeNode(sT);
		
		} else if (sP1.trim().toLowerCase().equals("leaf")) {
			//leaf
			if (ImgdLeaf == null) {
				TN[iTCnt][iNCnt] = new TreeNode(sT);
			    } else {
				TN[iTCnt][iNCnt] = new TreeNode(sT,ImgdLeaf, ImgdLeaf);
			    }

		} else if (sP1.trim().toLowerCase().equals("folder")) {
			//folder
			if (ImgdClosed == null) {
				TN[iTCnt][iNCnt] = new TreeNode(sT);
			    } else {
				TN[iTCnt][iNCnt] = new TreeNode(sT,ImgdClosed, ImgdOpen);
			    }

		} else	{
	   		//include image for leaf (open)
	   		ImgClosed = getImage(getCodeBase(), sP1); //folder closed
	   		//include image for leaf (close)
	   		ImgOpen = getImage(getCodeBase(), sP2);  //folder open
	   
	    		// Waits for both custom images; an interrupt returns without creating the node,
	    		// leaving the slot empty.
	    		MediaTracker m = new MediaTracker(this);
	    		try {
		 	    	m.addImage(ImgClosed, 0);
		 	    	m.addImage(ImgOpen, 1);
		 	    	m.waitForAll(); } 
	    		catch (InterruptedException e) { return ; }

	    		TN[iTCnt][iNCnt] = new TreeNode(sT,ImgClosed, ImgOpen);
		}
	}

   /**
    * Builds tab iNodeTCnt's tree from its first iNodeICnt slots. A level 0 node is appended at the
    * top; a level n node is inserted under TN1[n-1], the last node seen at level n-1. Example:
    * levels 0,1,1,2,0 put both level-1 nodes under the first, the level-2 node under the second of
    * them, and the last node at the top.
    */
   private void makeTree(int iNodeTCnt, int iNodeICnt) {
	 
	  bExpand = false; //init;
   
	  for (int y=0; y < iNodeICnt; y++) {


		if (bTREE_AUTOEXPAND) { bExpand = true; } 

		if (iLevel[iNodeTCnt][y] == 0) { 
        		treeView[iNodeTCnt].append(TN[iNodeTCnt][y],bExpand);
		} else {
        		treeView[iNodeTCnt].insert(TN[iNodeTCnt][y], TN1[iNodeTCnt][iLevel[iNodeTCnt][y]-1],0,bExpand);
			
		}

		// A level above 0 therefore needs an earlier node one level up in this tab, otherwise the
		// parent looked up is null or one left from earlier nodes.
		TN1[iNodeTCnt][iLevel[iNodeTCnt][y]] = TN[iNodeTCnt][y];

      		// The flag passed for a node is computed after the node before it: without auto-expand
      		// it is that previous node's EXPAND field, and false for the first node. With
      		// TREE_AUTOEXPAND every node gets true.
      		if (!bTREE_AUTOEXPAND) {
       			if (aExpand[iNodeTCnt][y].trim().toUpperCase().equals("YES")) { bExpand = true; } 
			else { bExpand = false; }
    		}
  	}

	treeView[iNodeTCnt].redraw(); //redraw the tree
   }

	/**
	 * Parses one node line into the shared s-fields, stores them in the next slot of tab iTCnt and
	 * creates its node. The line is
	 * "text;href;frame;level;pic1;pic2;mouseover;href2;frame2;expand;search;keywords"; parsing
	 * stops at the first missing token, leaving later fields at their defaults or at the previous
	 * line's values.
	 */
	private void workParam(String sItem, String sP, int iTCnt) {

	  if (bCopyright) {

	   sExpand = "NO"; //set Default for expand
	   sHref2 = "None"; //set Default for HREF2
	   sFrame2 = "None"; //set Default for FRAME2
	   sKeyWords = " ";  //set Default for search
	   sSearch = "NO";  //set Default for search

	  // A line starting with "***" is not parsed: only the link becomes "None", and text, level,
	  // pictures and mouseover keep what the previous line left in the shared fields.
	  if (sP.startsWith("***")) {
		sHref = "None"; //No link for node
		sFrame = "None"; //No link for node
	  } else {

    		  java.util.StringTokenizer parser = new java.util.StringTokenizer(sP, ";");

      		  try {

		     sText = parser.nextToken();
     		     sHref = parser.nextToken();
     		     sFrame = parser.nextToken();
         	     sLevel = parser.nextToken();
      		     sPic1 = parser.nextToken();
     		     sPic2 = parser.nextToken();
      		     sMO = parser.nextToken();  // mouse over text
		     sHref2 = parser.nextToken();
		     sFrame2 = parser.nextToken();
		     sExpand = parser.nextToken();
		     sSearch = parser.nextToken();	//search
		     sKeyWords = parser.nextToken(); //search

        	  } catch (NoSuchElementException e) {}
		     catch (Exception e) {
			System.out.println(sItem + " Parameter Error(3)"); }


		// Modes 0 and 3 put fixed nodes with their own links before the first tab's first line; at
		// xSwitch 2 neither block runs.
		if (xSwitch == 0) {
    	   	 	if (iIC[iTCnt] == 0 && iTCnt == 0) {
		    		makeNode(iTCnt, iIC[iTCnt], "(c)1997-2000 Navisoft", "SLnavisoft.gif", "SLnavisoft.gif");
            	    		iLevel[iTCnt][iIC[iTCnt]] = 0;
            	    		aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft.example";
            	    		aFrame[iTCnt][iIC[iTCnt]] = "_blank";
            	    		aHref2[iTCnt][iIC[iTCnt]] = "none";
            	    		aFrame2[iTCnt][iIC[iTCnt]] = "none";
            	    		aExpand[iTCnt][iIC[iTCnt]] = "NO";
			    		aMO[iTCnt][iIC[iTCnt]] = "Navisoft eNavigator Suite 2000 (c)1997-2000 Navisoft-WorldWide.";
            	    		aSearch[iTCnt][iIC[iTCnt]] = "NO";
            	    		aKeyWords[iTCnt][iIC[iTCnt]] = "Navisoft, Copyright, Evaluation, Order, www.navisoft.example";
			    		aNodeText[iTCnt][iIC[iTCnt]] = "(c)1997-2000 Navisoft";
            	    		iIC[iTCnt]++;

			    		makeNode(iTCnt, iIC[iTCnt], "eNavigator Suite 2000", "none", "none");
            	    		iLevel[iTCnt][iIC[iTCnt]] = 0;
            	    		aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft.example";
            	    		aFrame[iTCnt][iIC[iTCnt]] = "_blank";
            	    		aHref2[iTCnt][iIC[iTCnt]] = "none";
            	    		aFrame2[iTCnt][iIC[iTCnt]] = "none";
            	    		aExpand[iTCnt][iIC[iTCnt]] = "NO";
			    		aMO[iTCnt][iIC[iTCnt]] = "Navisoft eNavigator Suite 2000 for evaluation purposes only.";
            	    		aSearch[iTCnt][iIC[iTCnt]] = "NO";
            	    		aKeyWords[iTCnt][iIC[iTCnt]] = "Navisoft, Copyright, Evaluation, Order, www.navisoft.example";
			    		aNodeText[iTCnt][iIC[iTCnt]] = "eNavigator 2000";
            	    		iIC[iTCnt]++;
				
			    		makeNode(iTCnt, iIC[iTCnt], "For evaluation only", "none", "none");
            	    		iLevel[iTCnt][iIC[iTCnt]] = 0;
            	    		aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft.example/buy_online.html";
            	    		aFrame[iTCnt][iIC[iTCnt]] = "_blank";
            	    		aHref2[iTCnt][iIC[iTCnt]] = "none";
            	    		aFrame2[iTCnt][iIC[iTCnt]] = "none";
            	    		aExpand[iTCnt][iIC[iTCnt]] = "NO";
			    		aMO[iTCnt][iIC[iTCnt]] = "Click to buy on-line";
            	    		aSearch[iTCnt][iIC[iTCnt]] = "NO";
            	    		aKeyWords[iTCnt][iIC[iTCnt]] = "Navisoft, Copyright, Evaluation, Order, www.navisoft.example";
			    		aNodeText[iTCnt][iIC[iTCnt]] = "For evaluation only";
            	    		iIC[iTCnt]++;

			    		makeNode(iTCnt, iIC[iTCnt], "_________________________", "none", "none");
            	    		iLevel[iTCnt][iIC[iTCnt]] = 0;
            	    		aHref[iTCnt][iIC[iTCnt]] = "none";
            	    		aFrame[iTCnt][iIC[iTCnt]] = "_blank";
            	    		aHref2[iTCnt][iIC[iTCnt]] = "none";
            	    		aFrame2[iTCnt][iIC[iTCnt]] = "none";
            	    		aExpand[iTCnt][iIC[iTCnt]] = "NO";
			    		aMO[iTCnt][iIC[iTCnt]] = "Click to buy on-line";
            	    		aSearch[iTCnt][iIC[iTCnt]] = "NO";
            	    		aKeyWords[iTCnt][iIC[iTCnt]] = "";
            	    		aNodeText[iTCnt][iIC[iTCnt]] = "";
            	    		iIC[iTCnt]++;

	        		}
   	        		if (iIC[iTCnt] == 0 && iTCnt == 0) {
		      	 		iIC[iTCnt] = iIC[iTCnt] + 2;
	        		}
		}
		
		if (xSwitch == 3) {
			if (iIC[iTCnt] == 0 && iTCnt == 0) {
			    	makeNode(iTCnt, iIC[iTCnt],  "Navisoft-Los Angeles, USA", "leaf", "leaf");
		    	    	iLevel[iTCnt][iIC[iTCnt]] = 0;
			    	aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft.example";
		    	    	aFrame[iTCnt][iIC[iTCnt]] = "_blank";
		    	    	aHref2[iTCnt][iIC[iTCnt]] = "none";
		    	    	aFrame2[iTCnt][iIC[iTCnt]] = "none";
		    	    	aExpand[iTCnt][iIC[iTCnt]] = "NO";
				aMO[iTCnt][iIC[iTCnt]] = "Visit Navisoft - America (West Coast).";
		    	    	aSearch[iTCnt][iIC[iTCnt]] = "NO";
		    	    	aKeyWords[iTCnt][iIC[iTCnt]] = "Navisoft, America, L.A., West Coast, www.navisoft.example, visit, USA";
				aNodeText[iTCnt][iIC[iTCnt]] = "Navisoft - America (West Coast)";
		    	    	iIC[iTCnt]++;
				
			    	makeNode(iTCnt, iIC[iTCnt],  "Navisoft-Toronto, Canada", "leaf", "leaf");
		    	    	iLevel[iTCnt][iIC[iTCnt]] = 0;
			    	aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft-net.example";
		    	    	aFrame[iTCnt][iIC[iTCnt]] = "_blank";
		    	    	aHref2[iTCnt][iIC[iTCnt]] = "none";
		    	    	aFrame2[iTCnt][iIC[iTCnt]] = "none";
		    	    	aExpand[iTCnt][iIC[iTCnt]] = "NO";
				aMO[iTCnt][iIC[iTCnt]] = "Visit Navisoft - America (East Coast).";
		    	    	aSearch[iTCnt][iIC[iTCnt]] = "NO";
		    	    	aKeyWords[iTCnt][iIC[iTCnt]] = "Navisoft, America, Toronto, East Coast, www.navisoft.example, visit, USA";
				aNodeText[iTCnt][iIC[iTCnt]] = "Navisoft - America (East Coast)";
		    	    	iIC[iTCnt]++;

			    	makeNode(iTCnt, iIC[iTCnt],  "Navisoft-Melbourne, Australia", "leaf", "leaf");
		    	    	iLevel[iTCnt][iIC[iTCnt]] = 0;
			    	aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft-au.example";
		    	    	aFrame[iTCnt][iIC[iTCnt]] = "_blank";
		    	    	aHref2[iTCnt][iIC[iTCnt]] = "none";
		    	    	aFrame2[iTCnt][iIC[iTCnt]] = "none";
		    	    	aExpand[iTCnt][iIC[iTCnt]] = "NO";
				aMO[iTCnt][iIC[iTCnt]] = "Visit Navisoft - Australia.";
		    	    	aSearch[iTCnt][iIC[iTCnt]] = "NO";
		    	    	aKeyWords[iTCnt][iIC[iTCnt]] = "Navisoft, Australia, Melbourne, www.navisoft.example, visit";
				aNodeText[iTCnt][iIC[iTCnt]] = "Navisoft - Australia";
		    	    	iIC[iTCnt]++;
		    	    	

			}
   	        	if (iIC[iTCnt] == 0 && iTCnt == 0) {
		      	 	iIC[iTCnt] = iIC[iTCnt] + 2;
	        	}
		}
		
        	// A missing or non-numeric level leaves 0, a top-level node.
        	sLevel = sLevel.trim();
        	iLevel[iTCnt][iIC[iTCnt]] = 0;

          	try {
           	   iLevel[iTCnt][iIC[iTCnt]] = Integer.parseInt(sLevel);
        	} catch (Exception e) { }
	
		// The slot's attributes are stored before makeNode so slot and node stay aligned; these
		// are the same shared fields the click handlers use as the current link.
		aHref[iTCnt][iIC[iTCnt]] = sHref;
		aFrame[iTCnt][iIC[iTCnt]] = sFrame;
		aHref2[iTCnt][iIC[iTCnt]] = sHref2;
		aFrame2[iTCnt][iIC[iTCnt]] = sFrame2;
		aMO[iTCnt][iIC[iTCnt]] = sMO;
		aExpand[iTCnt][iIC[iTCnt]] = sExpand;
        	aSearch[iTCnt][iIC[iTCnt]] = sSearch;
		aKeyWords[iTCnt][iIC[iTCnt]] = sKeyWords;
		aNodeText[iTCnt][iIC[iTCnt]] = sText;
	        makeNode(iTCnt, iIC[iTCnt], sText, sPic1, sPic2) ; //create array for 1 tab

		// Moves to the next free slot; the 1999-slot arrays bound how many lines a tab can hold.
		iIC[iTCnt]++;
    	 }
	} else {
		// Without bCopyright the tab's lines are ignored; only the first call per tab stores the
		// two notice nodes, so every tab shows them instead of its content.
		if (iIC[iTCnt] == 0) {
			makeNode(iTCnt, iIC[iTCnt], "(c)1997-2000 Navisoft", "SLnavisoft.gif", "SLnavisoft.gif");
        	    	iLevel[iTCnt][iIC[iTCnt]] = 0;
        	    	aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft.example";
        	    	aFrame[iTCnt][iIC[iTCnt]] = "_blank";
        	    	aHref2[iTCnt][iIC[iTCnt]] = "none";
        	    	aFrame2[iTCnt][iIC[iTCnt]] = "none";
        	    	aExpand[iTCnt][iIC[iTCnt]] = "no";
			aMO[iTCnt][iIC[iTCnt]] = "Navisoft eNavigator Suite 2000 is a product from Navisoft-WorldWide.";
        	    	aSearch[iTCnt][iIC[iTCnt]] = "NO";
        	    	aKeyWords[iTCnt][iIC[iTCnt]] = "";
			aNodeText[iTCnt][iIC[iTCnt]] = "";
            	    	iIC[iTCnt]++;

			makeNode(iTCnt, iIC[iTCnt], "Copyright parameter missing!", "none", "none");
        	    	iLevel[iTCnt][iIC[iTCnt]] = 0;
		    	aHref[iTCnt][iIC[iTCnt]] = "http://www.navisoft.example";
        	    	aFrame[iTCnt][iIC[iTCnt]] = "_blank";
        	    	aHref2[iTCnt][iIC[iTCnt]] = "none";
        	    	aFrame2[iTCnt][iIC[iTCnt]] = "none";
        	    	aExpand[iTCnt][iIC[iTCnt]] = "no";
			aMO[iTCnt][iIC[iTCnt]] = "Copyright parameter missing!";
        	    	aSearch[iTCnt][iIC[iTCnt]] = "NO";
        	    	aKeyWords[iTCnt][iIC[iTCnt]] = "";
			aNodeText[iTCnt][iIC[iTCnt]] = "";
            	    	iIC[iTCnt]++;
    	     }
   	  }
    }

    /**
     * Stores one news line "text|href|frame" at index iCount; missing fields become empty strings
     * and indices from 99 on are dropped.
     */
    private void workNews(int iCount, String sNews)
	{
		String sText = "";
		String sHref = "";
		String sFrame = "";

		if (iCount >= aNewsText.length) return; //max 99 links
    		java.util.StringTokenizer parser = new java.util.StringTokenizer(sNews, "|");
		
		try {
     			sText = parser.nextToken();
     			sHref = parser.nextToken();
     			sFrame = parser.nextToken();
        	} catch (java.util.NoSuchElementException e) {}
		  catch (Exception e) {
			System.out.println(sNews + " Parameter Error(News_Text)"); }

		aNewsText[iCount] = sText;
		aNewsLink[iCount] = sHref;
		aNewsTarget[iCount] = sFrame;
		// Records the last index stored rather than a count.
		iNewsCount = iCount;
	}

}
