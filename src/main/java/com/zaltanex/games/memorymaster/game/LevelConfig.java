package com.zaltanex.games.memorymaster.game;

/**
 * Level table read by LevelGenerator, one entry a level: counts holds the targets and ranges the
 * cards, which must be one of the boards MainActivity shows (16, 25, 36 or 42).
 */
public class LevelConfig {

	public static final int[] counts = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 };
	public static final int[] ranges = { 16, 25, 25, 36, 36, 36, 42, 42, 42, 42 };

}
