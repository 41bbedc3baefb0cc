/*
 * Checks that a maid with no task drops her walk and look memories when she holds a bucket while
 * she or her owner is on fire. memoriesAfterATick spawns such a maid, writes all three memories
 * pointing 5 blocks away, ticks once, and counts how many memories survive. A result of 0 means
 * they were cleared, and 3 means they were left alone.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_4095;
import net.minecraft.class_4140;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityMaidMixinTest {
    /**
     * The three brain memory types that are seeded and counted. Each one is set to the same block
     * position.
     */
    private static final List<class_4140<Object>> WALK_AND_LOOK = List.of(class_4140.field_18451, class_4140.field_18452, class_4140.field_18453);

    @TempDir
    Path dir;

    /** A maid with no task, holding the item beside her owner, with walk and look memories: those left after a tick. */
    private static long memoriesAfterATick(Game game, class_1792 held, boolean maidBurns, boolean ownerBurns) {
        EntityMaid maid = new EntityMaid(game.world);
        maid.method_6122(class_1268.field_5808, stack(held, 1));
        class_1657 owner = new class_1657(game.world);
        maid.setOwner(owner);
        maid.setOnFire(maidBurns);
        owner.setOnFire(ownerBurns);
        game.world.method_8649(maid);
        class_4095<?> brain = maid.method_18868();
        // Every memory points 5 blocks along x at height 1, so a survivor can be told apart from
        // nothing being set.
        for (class_4140<Object> memory : WALK_AND_LOOK) brain.remember(memory, game.pos(5, 1, 0));

        game.tick(1);

        return WALK_AND_LOOK.stream().filter(memory -> brain.getOptionalMemory(memory).isPresent()).count();
    }

    @Test
    void aWaterBucketAndABurningOwnerClearTheWalkAndLookMemories() throws Exception {
        assertEquals(0, memoriesAfterATick(new Game(dir), class_1802.field_8705, false, true));
    }

    @Test
    void onlyABucketWhileTheMaidOrHerOwnerBurnsClearsThem() throws Exception {
        Game game = new Game(dir);
        // A field_8550 bucket with the maid herself burning clears all three. A stick, or a water
        // bucket when nobody burns, leaves all 3. The same game is reused because each call spawns
        // its own maid.
        assertEquals(0, memoriesAfterATick(game, class_1802.field_8550, true, false));
        assertEquals(3, memoriesAfterATick(game, class_1802.STICK, true, false));
        assertEquals(3, memoriesAfterATick(game, class_1802.field_8705, false, false));
    }
}
