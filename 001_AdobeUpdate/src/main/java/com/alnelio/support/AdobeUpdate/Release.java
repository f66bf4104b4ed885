package com.alnelio.support.AdobeUpdate;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Groups a product's releases by name and passes the group matching the product to Patch.
 */
public class Release {

    private ArrayList<Node> arList;
    private ArrayList<Node> aaList;
    private ArrayList<Node> afList;
    private NodeList releasesNodeList;
    private Element eleProductNode;
    private Node releasesNode;
    private NodeList releaseNodeList;
    private Node releaseNode;
    private Iterator<Node> itARL;
    private Iterator<Node> itAAL;
    private Iterator<Node> itAFL;
    /**
     * One Patch is shared by all calls, so its fields carry over between products.
     */
    private Patch patch = new Patch();
    private Node release;
    private ArrayList<Node> rrl;
    private ArrayList<Node> arl;
    private ArrayList<Node> frl;



	public void getRelease(String bulletinName, Node productNode) {

		// Only these lists are reset per call; the other fields keep values from the previous
		// call.
		arList = new ArrayList<>();
		aaList = new ArrayList<>();
		afList = new ArrayList<>();

		eleProductNode = (Element) productNode;
		releasesNodeList = eleProductNode.getElementsByTagName("Releases");
		for (int i = 0; i < releasesNodeList.getLength(); i++) {
			releasesNode = releasesNodeList.item(i);
			Element eleReleasesNode = (Element) releasesNode;
			releaseNodeList = eleReleasesNode.getElementsByTagName("Release");
			for (int j = 0; j < releaseNodeList.getLength(); j++) {
				releaseNode = releaseNodeList.item(j);
				Element eleReleaseNode = (Element) releaseNode;

				// Reader is tested first, as for the product below, so a name with both words goes
				// to arList. Anything else, Flash included, goes to afList.
				if (eleReleaseNode.getAttribute("Name").contains("Reader")) {
					arList.add(eleReleaseNode);
				} else if (eleReleaseNode.getAttribute("Name").contains("Acrobat")) {
					aaList.add(eleReleaseNode);
				} else {
					afList.add(eleReleaseNode);
				}
			}
		}


		// Here Reader is tested first, so a product named with both words uses arList.
		if (((Element) productNode).getAttribute("Name").contains("Reader")) {
			itARL = arList.iterator();
			rrl = new ArrayList<>();
			while (itARL.hasNext()) {
				release = itARL.next();
				rrl.add(release);
			}
			patch.getPatch(bulletinName, rrl);
		} else if (((Element) productNode).getAttribute("Name").contains("Acrobat")) {
			itAAL = aaList.iterator();
			arl = new ArrayList<>();
			while (itAAL.hasNext()) {
				release = itAAL.next();
				arl.add(release);
			}
			patch.getPatch(bulletinName, arl);
		} else {
			itAFL = afList.iterator();
			frl = new ArrayList<>();
			while (itAFL.hasNext()) {
				release = itAFL.next();
				// Only the Flash branch prints release names.
				System.out.println(((Element) release).getAttribute("Name") + " : ");
				frl.add(release);
			}
			patch.getPatch(bulletinName, frl);
		}

	}

}
