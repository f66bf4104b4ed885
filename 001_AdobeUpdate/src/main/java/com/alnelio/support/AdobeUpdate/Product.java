/*
 * Returns the Product elements under a bulletin's Products element; with several Products elements
 * only the last one's list is kept, and with none the result is the field's current value, null
 * for a new instance.
 */
package com.alnelio.support.AdobeUpdate;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Product {
	
	private Node productsNode;
	private NodeList productList;
	
	public NodeList getProducts(Document doc, Element eElement) {
		
		NodeList products = eElement.getElementsByTagName("Products");
			
		for (int i = 0; i < products.getLength(); i++) {
			
			productsNode = products.item(i);
			Element eleProductsNode = (Element)productsNode;
			
			productList = eleProductsNode.getElementsByTagName("Product");
			

		}
		
		return productList;
		
	}

}
