/*
 * For each release node given, finds its first Patch descendant, then the first PatchSignature
 * inside it, and walks that signature's FileChg elements. Results stay in instance fields that
 * each release overwrites.
 */
package com.alnelio.support.AdobeUpdate;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Patch {

	private Node releaseNode;
	private ArrayList<Node> patchAL;
	private Node firstPatch;
	private Node fileChgNode;
	private Reader reader;
	private Acrobat acrobat;
	ArrayList<Reader> readerObjList = new ArrayList<>();
	ArrayList<Acrobat> acrobatObjList = new ArrayList<>();
	
	public void getPatch(String bulletinName, ArrayList<Node> releases) {
	
		ArrayList<Reader> readerList = new ArrayList<>();
        ArrayList<Acrobat> acrobatList = new ArrayList<>();
        ArrayList<Flash> flashList = new ArrayList<>();
		
		Iterator<Node> itReleases = releases.iterator();
		
		while(itReleases.hasNext()) {
			releaseNode = itReleases.next();
			
			// Each call replaces patchAL, firstPatch, reader, acrobat and fileChgNode, so only the
			// last release's values remain afterward.
			obtainFirstPatch(bulletinName, releaseNode);
		}

        System.out.println();
		
	}
	
	private void obtainFirstPatch(String bulletinName, Node relNode) {
		patchAL = new ArrayList<Node>();
		Element eleRelNode = (Element)relNode;
		NodeList patchNodeList = eleRelNode.getElementsByTagName("Patch");
		for(int i = 0; i < patchNodeList.getLength(); i++) {
			patchAL.add(patchNodeList.item(i));
		}
		
		getFirstPatchVersion(bulletinName, patchAL, relNode);
	}
	
	private void getFirstPatchVersion(String bulletinName, ArrayList<Node> patchAL, Node relNode) {	
		// A release with no Patch element makes get(0) throw IndexOutOfBoundsException; one whose
		// first patch has no PatchSignature yields a null item and a NullPointerException below.
		firstPatch = patchAL.get(0);
		reader = new Reader();
		acrobat = new Acrobat();
		Element eleFirstPatch = (Element) firstPatch;
		NodeList patchSig = eleFirstPatch.getElementsByTagName("PatchSignature");
		Node patchSigNode = patchSig.item(0);
		Element elePatchSigNode = (Element) patchSigNode;
		NodeList fileChgNodeList = elePatchSigNode.getElementsByTagName("FileChg");
		// Leaves fileChgNode as the last FileChg found; with none, it keeps its previous value.
		for(int i = 0; i < fileChgNodeList.getLength(); i++) {
			fileChgNode = fileChgNodeList.item(i);
		}
	}

}
