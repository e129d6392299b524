/*
 * Checks a remote XML feed for a newer plugin release. The constructor parses the feed URL, and
 * isUp reads the first item's second child node, strips letters and spaces, and compares the
 * result with the plugin's declared version. getVersion returns null until isUp has read a
 * version.
 */
package me.galronor.rechat;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Updater {
	private reChat plugin;
	private URL feed;
	public String version;

    public Updater(reChat instance, String url) {
		plugin = instance;
		try {
		    // On a malformed URL, feed stays null, so isUp throws and reports false.
		    this.feed = new URL(url);
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		}
    }
    
    public boolean isUp() {
    	InputStream input = null;
    	try {
		    input = feed.openConnection().getInputStream();
		    // Remote feed: do not resolve external entities
		    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    factory.setExpandEntityReferences(false);
		    Document dc = factory.newDocumentBuilder().parse(input);
		    Node latest = dc.getElementsByTagName("item").item(0);
		    NodeList children = latest.getChildNodes();
		    // For example, "v 1.2" becomes "1.2"; digits and dots survive.
		    version = children.item(1).getTextContent().replaceAll("[a-z A-Z]", "");
		    // Any differing string, even an older one, counts as an update.
		    if(plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
		    	return false;
		    } else
		    	return true;
    	} catch (Exception e) {
    		// Network, parse or missing-node failures all report no update.
    		return false;
    	} finally {
    		try {
    			if (input != null)
    				input.close();
    		} catch (IOException e) {
    		}
    	}
    }
    
    public String getVersion(){
    		return version;
    }
}
