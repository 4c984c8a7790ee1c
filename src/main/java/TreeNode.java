/*
 * Holds one tree entry: its text, images for the closed and open states, its children in display
 * order and a link to its parent. TreeView writes iLevel and iRow on each layout, so both are
 * stale for nodes that are hidden or removed.
 */
import java.awt.Image;
import java.util.Vector;

// one node of a TreeView: its text, its two images, its children and whether it is open
public class TreeNode {
	String sText;
	Image imgCollapsed;
	Image imgExpanded;
	Vector vChildren = new Vector();
	TreeNode parent;
	boolean bExpanded = false;
	int iLevel;	//set by TreeView when it lays out the rows
	int iRow;	//row of the node while it shows

	public TreeNode(String text) {
		this(text, null, null);
	}

	public TreeNode(String text, Image collapsed, Image expanded) {
		sText = text;
		imgCollapsed = collapsed;
		imgExpanded = expanded;
	}

	public void setCollapsedImage(Image img) {
		imgCollapsed = img;
	}

	public void setExpandedImage(Image img) {
		imgExpanded = img;
	}
}
