/*
 * Declares no members; Patch.getPatch uses it only as a list element type.
 */
package com.alnelio.support.AdobeUpdate;

public class Flash {

}
