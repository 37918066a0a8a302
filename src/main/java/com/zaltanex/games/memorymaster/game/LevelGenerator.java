/*
 * Produces the target cards for a level by looking up the level's count and range in LevelConfig
 * and drawing that many distinct numbers. Levels past the end of the table reuse its last row.
 */
package com.zaltanex.games.memorymaster.game;

public class LevelGenerator {

	private static LevelGenerator instance = null;
	
	private LevelGenerator() {	}

	public static LevelGenerator getInstance() {
		if (instance == null) {
			instance = new LevelGenerator();
		}
		return instance;
	}
	
    /**
     * Returns n distinct random ints in [lower, max], or null if the range holds fewer than n
     * values. A duplicate draw is redrawn; for example, lower 1, max 8 and n 3 yield three
     * different values from 1 to 8.
     */
    private static int[] pickDistinct(int lower, int max, int n) {
      if (n > max - lower + 1 || max < lower) return null;

      int[] result = new int[n];
      int i = 0;
      while (i < n) {
        int val = lower + (int) (Math.random() * (max - lower + 1));
        boolean toAdd = true;
        for (int j = 0; j < n; ++j) {
          if (val == result[j]) {
            toAdd = false;
            break;
          }
        }
        if (toAdd) {
          result[i++] = val;
        }
      }
      return result;
    }

	public int[] pickPositions(int level) {
		// The level must be at least 1, because index - 1 is used as the array position.
		int index = level > LevelConfig.counts.length ?
				LevelConfig.counts.length : level;
		int count = LevelConfig.counts[index-1];
		int range = LevelConfig.ranges[index-1];
		// Cards are numbered 0 to range - 1, and 0 stands for an empty slot, so card 0 is never a
		// target.
		return pickDistinct(1, range - 1, count);
	}
	
	public int getRange(int level) {
		int index = level > LevelConfig.counts.length ?
				LevelConfig.counts.length : level;
		return LevelConfig.ranges[index-1];
	}

}
