/*
 * Checks that a maid given the alchemist task throws a splash potion and picks which potion by
 * target. The helpers build potion stacks, place entities on the maid's row and collect the
 * class_1686 entities in the world as what she threw. In each test a Game holds the world and the
 * maid, some MaidAddonConfig values are set, the world is ticked, and then the thrown entities,
 * their potions and the maid's stacks are checked. The throw is timed: after 10 ticks nothing has
 * been thrown yet, and on tick 11 there is one throw.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.norviren.maidaddon.config.MaidAddonConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AlchemistTest {
    @TempDir
    Path dir;

    /**
     * Builds a stack of count field_8436 items and attaches the potion to it through
     * class_1844.setPotion.
     */
    private static class_1799 splash(class_1842 potion, int count) {
        return class_1844.setPotion(stack(class_1802.field_8436, count), potion);
    }

    /**
     * Places the entity at height 1 and z 0.5, x blocks along from this game's origin, and then
     * spawns it. Each test game lies 1000 blocks east of the one before, so the x offset has to be
     * added to pos(0, 0, 0).
     */
    private static <T extends class_1309> T at(Game game, T entity, double x) {
        entity.method_5814(game.pos(0, 0, 0).method_10263() + x, 1, 0.5);
        game.world.method_8649(entity);
        return entity;
    }

    /**
     * Spawns a player 5.5 blocks along x, at 8 health, and makes it the maid's owner, so she has a
     * hurt owner to aim at.
     */
    private static class_1657 hurtOwner(Game game, EntityMaid maid) {
        class_1657 owner = at(game, new class_1657(game.world), 5.5);
        owner.setHealth(8);
        maid.setOwner(owner);
        return owner;
    }

    /**
     * Keeps each world entity that is a class_1686 and returns them as that type, in the order the
     * world lists them.
     */
    private static List<class_1686> thrown(Game game) {
        return game.world.getEntities().stream().filter(e -> e instanceof class_1686).map(e -> (class_1686) e).toList();
    }

    @Test
    void aHurtOwnerGetsAHealingPotion() throws Exception {
        Game game = new Game(dir);
        EntityMaid maid = game.maid("alchemist", splash(class_1847.field_8963, 2), 0.5, 1, 0.5);
        hurtOwner(game, maid);

        // Ten ticks are not enough for a throw, and the eleventh tick brings exactly one, so this
        // pins the throw delay.
        game.tick(10);
        assertTrue(thrown(game).isEmpty());
        game.tick(1);

        assertEquals(1, thrown(game).size());
        class_1686 potion = thrown(game).get(0);
        assertEquals(class_1847.field_8963, class_1844.method_8063(potion.getStack()));
        // The owner stands about 5 blocks further along x, so the first velocity component must
        // point that way with some speed.
        assertTrue(potion.method_18798().field_1352 > 0.5);
        // The held stack started at 2 and one potion was thrown, so 1 is left.
        assertEquals(1, maid.method_6047().method_7947());
    }

    @Test
    void enemiesGetWhatFitsTheirGroup() throws Exception {
        // Runs two mob groups against both settings of ALCHEMIST_HEAL_UNDEAD: four fresh games,
        // each with one hostile mob 5 blocks away.
        for (class_1310 group : new class_1310[] {class_1310.field_6289, class_1310.field_6293}) {
            for (boolean healUndead : new boolean[] {false, true}) {
                Game game = new Game(dir);
                MaidAddonConfig.ALCHEMIST_HEAL_UNDEAD.set(healUndead);
                EntityMaid maid = game.maid("alchemist", splash(class_1847.field_8963, 1), 0.5, 1, 0.5);
                // The maid holds field_8963 and keeps field_9004 in slot 0, so she has both
                // potions to choose from.
                maid.getMaidInv().setStackInSlot(0, splash(class_1847.field_9004, 1));
                at(game, new class_1588(game.world, group), 5.5);

                game.tick(11);

                List<class_1842> potions = thrown(game).stream().map(p -> class_1844.method_8063(p.getStack())).toList();
                // The field_6293 group always gets field_9004. The field_6289 group gets
                // field_8963 only when the heal-undead option is on, and otherwise nothing is
                // thrown.
                if (group == class_1310.field_6293) assertEquals(List.of(class_1847.field_9004), potions);
                else assertEquals(healUndead ? List.of(class_1847.field_8963) : List.of(), potions);
            }
        }

        // Regeneration does nothing to the undead: weakness goes instead.
        Game game = new Game(dir);
        EntityMaid maid = game.maid("alchemist", splash(class_1847.field_8986, 1), 0.5, 1, 0.5);
        maid.getMaidInv().setStackInSlot(0, splash(class_1847.field_8975, 1));
        at(game, new class_1588(game.world, class_1310.field_6289), 5.5);
        game.tick(11);
        assertEquals(List.of(class_1847.field_8975), thrown(game).stream().map(p -> class_1844.method_8063(p.getStack())).toList());
    }

    @Test
    void noThrowAtAnEnemyBesideTheOwner() throws Exception {
        Game game = new Game(dir);
        EntityMaid maid = game.maid("alchemist", splash(class_1847.field_9004, 1), 0.5, 1, 0.5);
        // The owner stands at 6.5 and the mob at 5.5, one block apart. Even after 40 ticks nothing
        // may be thrown, because a splash there would reach the owner as well.
        maid.setOwner(at(game, new class_1657(game.world), 6.5));
        at(game, new class_1588(game.world, class_1310.DEFAULT), 5.5);

        game.tick(40);

        assertTrue(thrown(game).isEmpty());
    }

    @Test
    void aPotionFromTheInventoryIsSwappedIntoTheHand() throws Exception {
        for (boolean infinite : new boolean[] {false, true}) {
            Game game = new Game(dir);
            MaidAddonConfig.ALCHEMIST_INFINITE_POTIONS.set(infinite);
            // The hand holds an iron sword and the potion is in slot 3. She throws once, both with
            // and without infinite potions, and the two stacks trade places: the potion stack goes
            // to the hand and the sword goes to slot 3. With infinite potions the stack keeps its
            // 2, and without them it drops to 1.
            EntityMaid maid = game.maid("alchemist", stack(class_1802.IRON_SWORD, 1), 0.5, 1, 0.5);
            maid.getMaidInv().setStackInSlot(3, splash(class_1847.field_8980, 2));
            hurtOwner(game, maid);

            game.tick(11);

            assertEquals(1, thrown(game).size());
            assertEquals(infinite ? 2 : 1, maid.method_6047().method_7947());
            assertEquals(class_1847.field_8980, class_1844.method_8063(maid.method_6047()));
            assertTrue(maid.getMaidInv().getStackInSlot(3).method_31574(class_1802.IRON_SWORD));
        }
    }
}
