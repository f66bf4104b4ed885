/*
 * Sorts the Release elements under a product node into three lists by the words in their Name,
 * then picks one list by the product's own Name and hands a copy of it to a Patch instance. The
 * lists are rebuilt on each getRelease call, while the Patch object is shared by all calls.
 */
package com.alnelio.support.AdobeUpdate;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Release {

    private ArrayList<Node> readerReleaseList;
    private ArrayList<Node> acrobatReleaseList;
    private ArrayList<Node> flashReleaseList;
    private NodeList releasesNodeList;
    private Element eleProductNode;
    private Node releasesNode;
    private NodeList releaseNodeList;
    private Node releaseNode;
    private Iterator<Node> itReaderReleases;
    private Iterator<Node> itAcrobatReleases;
    private Iterator<Node> itFlashReleases;
    /**
     * One Patch for the life of this object, so its fields carry results from earlier calls.
     */
    private Patch patch = new Patch();
    private Node release;
    private ArrayList<Node> readerReleases;
    private ArrayList<Node> acrobatReleases;
    private ArrayList<Node> flashReleases;



	public void getRelease(String bulletinName, Node productNode) {

		readerReleaseList = new ArrayList<>();
		acrobatReleaseList = new ArrayList<>();
		flashReleaseList = new ArrayList<>();

		eleProductNode = (Element) productNode;
		// Collects Releases elements at any depth; the exact-name match in the inner call finds
		// Release elements but not Releases.
		releasesNodeList = eleProductNode.getElementsByTagName("Releases");
		for (int i = 0; i < releasesNodeList.getLength(); i++) {
			releasesNode = releasesNodeList.item(i);
			Element eleReleasesNode = (Element) releasesNode;
			releaseNodeList = eleReleasesNode.getElementsByTagName("Release");
			for (int j = 0; j < releaseNodeList.getLength(); j++) {
				releaseNode = releaseNodeList.item(j);
				Element eleReleaseNode = (Element) releaseNode;

				// Reader is tested first, as for the product below, so a name with both words goes
				// to readerReleaseList. Anything else, Flash included, goes to flashReleaseList.
				if (eleReleaseNode.getAttribute("Name").contains("Reader")) {
					readerReleaseList.add(eleReleaseNode);
				} else if (eleReleaseNode.getAttribute("Name").contains("Acrobat")) {
					acrobatReleaseList.add(eleReleaseNode);
				} else {
					flashReleaseList.add(eleReleaseNode);
				}
			}
		}


		// Here Reader is tested first, so a product named with both words uses readerReleaseList.
		if (((Element) productNode).getAttribute("Name").contains("Reader")) {
			// Each branch copies the chosen list in order into a new list before passing it on, so
			// Patch gets a list separate from the one built above.
			itReaderReleases = readerReleaseList.iterator();
			readerReleases = new ArrayList<>();
			while (itReaderReleases.hasNext()) {
				release = itReaderReleases.next();
				readerReleases.add(release);
			}
			patch.getPatch(bulletinName, readerReleases);
		} else if (((Element) productNode).getAttribute("Name").contains("Acrobat")) {
			itAcrobatReleases = acrobatReleaseList.iterator();
			acrobatReleases = new ArrayList<>();
			while (itAcrobatReleases.hasNext()) {
				release = itAcrobatReleases.next();
				acrobatReleases.add(release);
			}
			patch.getPatch(bulletinName, acrobatReleases);
		} else {
			// Products whose Name has neither word land here, together with the releases the first
			// loop sent to flashReleaseList.
			itFlashReleases = flashReleaseList.iterator();
			flashReleases = new ArrayList<>();
			while (itFlashReleases.hasNext()) {
				release = itFlashReleases.next();
				// Prints each release name followed by " : ", one per line.
				System.out.println(((Element) release).getAttribute("Name") + " : ");
				flashReleases.add(release);
			}
			patch.getPatch(bulletinName, flashReleases);
		}

	}

}
