/*
 * Checks level generation and the card adapter without playing a round: the singleton generator is
 * asked for each level's board size and target positions, which must fit LevelConfig's table, and
 * the adapter is fed bad data.
 */
package com.zaltanex.games.memorymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zaltanex.games.memorymaster.game.Card;
import com.zaltanex.games.memorymaster.game.CardGridAdapter;
import com.zaltanex.games.memorymaster.game.LevelConfig;
import com.zaltanex.games.memorymaster.game.LevelGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private final LevelGenerator generator = LevelGenerator.getInstance();

    @Test
    public void everyLevelPicksDistinctPositionsOnABoardTheGameShows() {
        // Goes two levels past the table's end, here 1 to 12 for its 10 entries, so the fallback
        // for later levels is covered too.
        for (int level = 1; level <= LevelConfig.counts.length + 2; level++) {
            int range = generator.getRange(level);
            assertTrue(Arrays.asList(16, 25, 36, 42).contains(range));
            Set<Integer> picked = new HashSet<>();
            for (int position : generator.pickPositions(level)) {
                assertTrue(position >= 0 && position < range);
                // Set.add returns false on a repeat, so a duplicate position fails here.
                assertTrue(picked.add(position));
            }
        }
    }

    @Test
    public void levelsPastTheTableReuseItsLastEntry() {
        int last = LevelConfig.counts.length;
        // With 10 entries, level 12 must get the last range, 42, and the last count, 13 positions.
        assertEquals(LevelConfig.ranges[last - 1], generator.getRange(last + 2));
        assertEquals(LevelConfig.counts[last - 1], generator.pickPositions(last + 2).length);
    }

    @Test
    public void adapterWithInvalidDataShowsNothing() {
        final CardGridAdapter adapter = new CardGridAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setItems(Arrays.asList(new Card()));
        // Setting null after a list empties the adapter instead of keeping the earlier card.
        adapter.setItems(null);
        assertEquals(0, adapter.getCount());
        assertNull(adapter.getItem(0));
        assertThrows(IllegalStateException.class, () -> adapter.getView(0, null, null));
    }
}
