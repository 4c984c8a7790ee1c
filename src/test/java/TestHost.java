/*
 * Stands in for the browser as both stub and context of one JAVATabTreeF: parameters come from a
 * case-insensitive map read from the example JNLP file, and each document, status text and sound
 * request is appended to a list the tests read. start wires the applet into a shown frame in the
 * order a host uses, and post and action feed 1.0-model events straight into components, so tests
 * run without a browser but need a display for the frame.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// the host's part in tests: parameters from a map, the code base above example/,
// and a record of the documents, status texts and sounds that the applet asks for
public class TestHost implements AppletStub, AppletContext {
	Map<String, String> params;
	URL codeBase;
	JAVATabTreeF applet;
	Frame frame;
	Vector<String> docs = new Vector<>();	//"url target"
	Vector<String> status = new Vector<>();
	Vector<String> sounds = new Vector<>();

	// the example page's own parameters, as its JNLP file holds them
	static Map<String, String> exampleParams() throws Exception {
		// Case-insensitive keys let the applet ask for a parameter in any case.
		Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File("example/JAVATabTreeF.jnlp")).getElementsByTagName("param");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			m.put(e.getAttribute("name"), e.getAttribute("value"));
		}
		return m;
	}

	// starts the applet as the host does: on a shown frame, init, then start, then waits for its loading thread
	static TestHost start(Map<String, String> params) throws Exception {
		TestHost h = new TestHost();
		h.params = params;
		// The working directory is both code base and document base, and doc builds expected
		// strings from it.
		h.codeBase = new File(".").getCanonicalFile().toURI().toURL();
		h.applet = new JAVATabTreeF();
		h.applet.setStub(h);
		h.frame = new Frame();
		h.frame.setLayout(null);
		h.frame.reshape(0, 0, 300, 420);
		h.frame.add(h.applet);
		// 250 by 350 is the size the geometry tests count on.
		h.applet.reshape(20, 40, 250, 350);
		h.frame.show();
		h.applet.init();
		h.applet.start();
		// Waiting for the loading thread lets assertions see filled trees; start must have created
		// that thread, or join throws.
		h.applet.thJAVATabTree.join();
		return h;
	}

	static TestHost example(String... more) throws Exception {
		Map<String, String> m = exampleParams();
		for (int i = 0; i < more.length; i += 2) {
			// Arguments come in name and value pairs; a null value removes the parameter, an odd
			// count throws.
			if (more[i + 1] == null) m.remove(more[i]); else m.put(more[i], more[i + 1]);
		}
		return start(m);
	}

	// an event posted on the component a user would use, as AWT posts it in the 1.0 event model
	static void post(Component c, int id, int x, int y, int clicks) {
		Event e = new Event(c, System.currentTimeMillis(), id, x, y, 0, 0);
		// The Event constructor takes no click count, so it is set afterwards.
		e.clickCount = clicks;
		c.postEvent(e);
	}

	static void action(Component c) {
		// An action event reaches the component's handleEvent just as pressing Enter or a button
		// would.
		c.postEvent(new Event(c, Event.ACTION_EVENT, null));
	}

	// a move onto the row of the node with that text, then a press and a release on it
	void click(TreeView tv, String text) {
		// Four pixels into the row; rowAt uses only y, so x 40 just has to fall inside the view.
		int y = tv.rowY(tv.find(tv.root, text)) + 4;
		// A move comes first, as a real pointer would, so mouse-over handling runs before the
		// press.
		post(tv, Event.MOUSE_MOVE, 40, y, 0);
		post(tv, Event.MOUSE_DOWN, 40, y, 1);
		post(tv, Event.MOUSE_UP, 40, y, 1);
	}

	void clickTab(int i) {
		java.awt.Rectangle r = applet.tabPanel1.tabBounds(i);
		// Four pixels inside the tab's top-left corner lies within tabBounds.
		post(applet.tabPanel1, Event.MOUSE_DOWN, r.x + 4, r.y + 4, 1);
		post(applet.tabPanel1, Event.MOUSE_UP, r.x + 4, r.y + 4, 1);
	}

	String doc(String path, String target) {
		// Same "url target" form that showDocument records.
		return codeBase + path + " " + target;
	}

	void close() {
		frame.dispose();
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public AudioClip getAudioClip(URL url) {
		return new AudioClip() {
			// Only play is recorded, by full URL.
			public void play() { sounds.add(url.toString()); }
			public void loop() { }
			public void stop() { }
		};
	}
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public java.applet.Applet getApplet(String name) { return null; }
	public java.util.Enumeration<java.applet.Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
	/**
	 * A document without a target is recorded with "_self".
	 */
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { docs.add(url + " " + target); }
	public void showStatus(String s) { status.add(s); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
