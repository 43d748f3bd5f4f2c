/*
 * Declares an empty class with no members, constructor or renderer behaviour.
 */
package net.dalvelio.morecreeps.client.render;

public class LawyerFromHellRenderer {
	
}
