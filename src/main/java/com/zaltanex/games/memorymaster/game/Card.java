/*
 * Mutable state of one memory-board card; all four flags start false.
 */
package com.zaltanex.games.memorymaster.game;

public class Card {

	public boolean marked = false;
	public boolean wrong = false;
	public boolean faceUp = false;
	public boolean matched = false;
	
	public Card() {
		marked = false;
		wrong = false;
	}
}
