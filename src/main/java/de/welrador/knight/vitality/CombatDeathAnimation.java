/*
 * Plays an on-screen cutscene: a copy of the killing player walks in holding their weapon, a heart
 * above them splits apart under zoom and shake, an empty heart slides down to a slot, and the
 * screen fades to black. A start overload loads the killer and resets all counters; each render
 * call then advances the current phase by one step, so all timing is counted in calls. swing and
 * state are shared with the humanoid model mixin.
 */
package de.welrador.knight.vitality;

import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_745;
import net.minecraft.class_7833;
import net.minecraft.class_898;

public class CombatDeathAnimation {

    public static boolean active = false;
    /**
     * Sine of twice the walk phase, so it always lies within -1..1; only renderKiller writes it.
     */
    public static float swing = 0F;

    private static int timer = 0;
    /**
     * CUTTING advances this by 0.35 per call against CUT_TIME 20, so the cut takes 58 calls (57 ×
     * 0.35 = 19.95 is still short).
     */
    private static float slowTimer = 0f;

    private static class_742 killerPlayer;
    private static class_1799 killerSword = class_1799.field_8037;
    private static class_3222 killer;

    public enum State {
        ENTERING,
        HOLDING,
        CUTTING,
        RETURNING,
        EXITING,
        DONE
    }
    private static State state = State.ENTERING;

    private static final int ENTER_TIME   = 20;

    private static final int HOLD_TIME    = 20;
    private static final int CUT_TIME     = 20;
    private static final int RETURN_TIME  = 20;
    private static final int EXIT_TIME    = 20;

    private static final int FADE_IN_TIME  = 15;
    /**
     * EXITING darkens over 15 calls; after 5 calls the overlay alpha is (int)(5 / 15 × 255) = 85.
     */
    private static final int FADE_OUT_TIME = 15;

    private static boolean fadeOut = false;
    private static int fadeTimer = 0;

    private static boolean shakeActive = false;
    private static int shakeTimer = 0;
    private static final int SHAKE_DURATION = 8;

    private static final Random RANDOM = new Random();

    private static int lostHeartIndex = 0;

    private static final class_2960 HEART_FULL =
            new class_2960("knight", "textures/gui/vitality.png");

    private static final class_2960 HEART_EMPTY =
            new class_2960("knight", "textures/gui/vitality_empty.png");


    /**
     * Uses the killer's player-list entry when one exists and falls back to the server player's
     * own data otherwise, so past the world check killerPlayer is always set.
     */
    public static void start(
            class_3222 victim,
            class_3222 killerPlayerServer
    ) {

        class_310 mc = class_310.method_1551();
        // With no client world or connection the call returns before touching any state, so a run
        // already in progress carries on unchanged.
        if (mc.field_1687 == null || mc.method_1562() == null) return;

        class_640 info = mc.method_1562()
                .method_2871(killerPlayerServer.method_5667());

        if (info != null) {
            killerPlayer = new class_745(
                    mc.field_1687,
                    info.method_2966()
            );
        } else {
            killerPlayer = new class_745(
                    mc.field_1687,
                    killerPlayerServer.method_7334()
            );
        }

        killerSword = killerPlayerServer
                .method_6047()
                .method_7972();

        lostHeartIndex = 0;
        active = true;
        timer = 0;
        slowTimer = 0f;
        fadeTimer = 0;
        fadeOut = false;
        shakeActive = false;

        state = State.ENTERING;
    }


    /**
     * Variant for callers that only have the killer's UUID; with no player-list entry,
     * killerPlayer keeps its previous value, and while that is null no figure is drawn.
     */
    public static void start(
            UUID killerUUID,
            int lostIndex,
            class_1799 sword
    ) {

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.method_1562() == null) return;

        class_640 info = mc.method_1562()
                .method_2871(killerUUID);

        if (info != null) {
            killerPlayer = new class_745(
                    mc.field_1687,
                    info.method_2966()
            );
        }

        killerSword = sword.method_7972();
        lostHeartIndex = lostIndex;

        active = true;
        timer = 0;
        slowTimer = 0f;
        fadeTimer = 0;
        fadeOut = false;
        shakeActive = false;

        state = State.ENTERING;
    }


    /**
     * Each call both draws and advances the current phase, so the pace depends on how often it is
     * called. When state is DONE the call only clears active, so isActive stays true for one call
     * after the final fade frame.
     */
    public static void render(
            class_332 g,
            float tickDelta
    ) {

        if (!active) return;

        switch (state) {
            case ENTERING  -> renderEntering(g);
            case HOLDING   -> renderHolding(g);
            case CUTTING   -> renderCutting(g);
            case RETURNING -> renderReturning(g);
            case EXITING   -> renderExiting(g);
            case DONE      -> {
                active = false;
                return;
            }
        }
    }


    private static void renderFade(class_332 g) {

        int w = g.method_51421();
        int h = g.method_51443();

        float alpha = 0f;

        if (state == State.ENTERING) {
            alpha = 1f - Math.min(1f, timer / (float) FADE_IN_TIME);
        } else if (fadeOut) {
            alpha = Math.min(1f, fadeTimer / (float) FADE_OUT_TIME);
        }

        if (alpha <= 0f) return;

        int a = (int)(alpha * 255);
        g.method_25294(0, 0, w, h, a << 24);
    }


    /**
     * Shifts the current pose by a random offset of up to ±4 units times the remaining strength;
     * at step 4 of 8 the strength is 0.5, so the offset stays within ±2. It edits the pose in
     * place, so the caller must push before and pop afterwards.
     */
    private static void applyCameraShake(class_332 g) {

        if (!shakeActive) return;

        shakeTimer++;

        float progress = shakeTimer / (float) SHAKE_DURATION;
        float intensity = 1f - progress;

        float x = (RANDOM.nextFloat() - 0.5f) * 8f * intensity;
        float y = (RANDOM.nextFloat() - 0.5f) * 8f * intensity;

        g.method_51448().method_46416(x, y, 0f);

        if (shakeTimer >= SHAKE_DURATION) {
            shakeActive = false;
        }
    }


    private static void renderKiller(
            class_332 g,
            float scale,
            float yOffset,
            float walkPhase
    ) {

        if (killerPlayer == null) return;

        // HOLDING, CUTTING and RETURNING pass walkPhase 6, giving sin(12) ≈ -0.54 and a fixed
        // pose; ENTERING passes timer × 0.3, so the figure keeps moving.
        swing = (float) Math.sin(walkPhase * 2.0f);

        killerPlayer.field_6012++;
        killerPlayer.method_36456(180f);
        killerPlayer.field_6283 = 180f;
        killerPlayer.field_6241 = 180f;
        killerPlayer.field_6259 = 180f;

        killerPlayer.field_6251 = (swing + 1f) / 2f;
        killerPlayer.field_6229 = killerPlayer.field_6251;

        if (killerSword.method_7960()) {
            killerSword = new class_1799(class_1802.field_8802);
        }

        killerPlayer.method_6122(class_1268.field_5808, killerSword);
        killerPlayer.method_5665(class_2561.method_43473());
        killerPlayer.method_5880(false);

        class_4587 pose = g.method_51448();
        pose.method_22903();

        float centerX = g.method_51421() / 2f;
        float centerY = g.method_51443() / 2f + yOffset;

        pose.method_46416(centerX, centerY, 200f);

        pose.method_22905(
                scale * 18f,
                scale * 18f,
                scale * 18f
        );

        pose.method_22907(class_7833.field_40714.rotationDegrees(180f));
        pose.method_22907(class_7833.field_40716.rotationDegrees(180f));

        float bob = (float)Math.sin(walkPhase) * 0.1f;
        pose.method_46416(0f, bob, 0f);

        class_898 dispatcher =
                class_310.method_1551().method_1561();

        dispatcher.method_3948(false);

        // 15728880 = volle Helligkeit
        dispatcher.method_3954(
                killerPlayer,
                0, 0, 0,
                0f,
                0f,
                pose,
                g.method_51450(),
                15728880
        );

        pose.method_22909();
    }


    /**
     * Grows the figure over 20 calls: call 10 gives progress 0.5 and scale 0.3 + 0.5 × 0.7 = 0.65.
     * The switch to HOLDING comes after drawing, so the full-size frame of call 20 is still drawn
     * here.
     */
    private static void renderEntering(class_332 g) {

        timer++;

        float progress = Math.min(1f, timer / (float)ENTER_TIME);
        float scale = 0.3f + progress * 0.7f;

        renderKiller(g, scale, 20f, timer * 0.3f);

        if (progress >= 1f) {
            timer = 0;
            state = State.HOLDING;
        }
    }


    private static void renderHolding(class_332 g) {

        timer++;

        renderKiller(g, 1.0f, 20f, 6f);

        drawHeartInHand(g, 20);

        if (timer >= HOLD_TIME) {
            timer = 0;
            slowTimer = 0f;
            state = State.CUTTING;
        }
    }

    /**
     * Splits the heart while zooming toward the screen center and shaking. The zoom is translate,
     * scale, translate back around the center: the center stays put, while a point 100 units right
     * of it ends up 160 units right at t = 1.
     */
    private static void renderCutting(class_332 g) {

        slowTimer += 0.35f;

        // The shake re-arms whenever the previous one has ended, so it repeats in 8-call bursts
        // for the whole cut.
        if (!shakeActive) {
            shakeActive = true;
            shakeTimer = 0;
        }

        float t = Math.min(1f, slowTimer / CUT_TIME);

        float zoom = 1f + t * 0.6f;

        g.method_51448().method_22903();

        applyCameraShake(g);

        float cx = g.method_51421() / 2f;
        float cy = g.method_51443() / 2f;

        g.method_51448().method_46416(cx, cy, 0f);
        g.method_51448().method_22905(zoom, zoom, 1f);
        g.method_51448().method_46416(-cx, -cy, 0f);

        renderKiller(g, 1.0f, 20f, 6f);
        drawHeartSplitSequence(g, t, 20);

        g.method_51448().method_22909();

        if (t >= 1f) {
            timer = 0;
            state = State.RETURNING;
        }
    }


    private static void renderReturning(class_332 g) {

        timer++;

        renderKiller(g, 1.0f, 20f, 6f);

        drawHeartReturning(g);

        if (timer >= RETURN_TIME) {

            timer = 0;
            state = State.EXITING;
        }
    }

    /**
     * Draws its own black overlay whose alpha climbs each call; DONE is set on the 15th call, and
     * render clears active on the call after.
     */
    private static void renderExiting(class_332 g) {

        fadeTimer++;

        float progress = fadeTimer / (float) FADE_OUT_TIME;
        if (progress > 1f) progress = 1f;

        int alpha = (int)(progress * 255);

        g.method_25294(
                0,
                0,
                g.method_51421(),
                g.method_51443(),
                alpha << 24
        );

        if (fadeTimer >= FADE_OUT_TIME) {

            state = State.DONE;
        }
    }

    /**
     * Draws the whole 24×24 heart with its left edge 12 left of center and its top 60 - yOffset
     * above the middle; the yOffset of 20 used here puts it 40 above.
     */
    private static void drawHeartInHand(
            class_332 g,
            int yOffset
    ) {

        int centerX = g.method_51421() / 2 - 12;
        int centerY = g.method_51443() / 2 - 60 + yOffset;

        g.method_25290(HEART_FULL,
                centerX,
                centerY,
                0f, 0f,
                24, 24,
                24, 24);
    }

    /**
     * Draws the left and right 12-pixel halves of the heart (u 0 and u 12) and moves them apart as
     * t goes from 0 to 1. At t = 1 the left half is 20 further left and 12 higher, the right half
     * 20 further right and 12 lower.
     */
    private static void drawHeartSplitSequence(
            class_332 g,
            float t,
            int yOffset
    ) {

        int centerX = g.method_51421() / 2;
        int centerY = g.method_51443() / 2 - 60 + yOffset;

        int offsetX = (int)(t * 20);
        int offsetYTop = (int)(-t * 12);
        int offsetYBottom = (int)(t * 12);

        g.method_25290(HEART_FULL,
                centerX - 24 - offsetX,
                centerY + offsetYTop,
                0f, 0f,
                12, 24,
                24, 24);

        g.method_25290(HEART_FULL,
                centerX + offsetX,
                centerY + offsetYBottom,
                12f, 0f,
                12, 24,
                24, 24);
    }

    /**
     * Slides an 8×8 empty heart linearly from 4 left and 10 above the center to 50 above the
     * bottom edge; its target x is 40 left of center plus 20 per lostHeartIndex, so index 2 lands
     * at the center, and timer 10 puts it halfway.
     */
    private static void drawHeartReturning(class_332 g) {

        int startX = g.method_51421() / 2 - 4;
        int startY = g.method_51443() / 2 - 10;

        int targetX = g.method_51421() / 2 - 40 + lostHeartIndex * 20;
        int targetY = g.method_51443() - 50;

        float progress = Math.min(1f, timer / (float)RETURN_TIME);

        int x = (int)(startX + (targetX - startX) * progress);
        int y = (int)(startY + (targetY - startY) * progress);

        g.method_25290(HEART_EMPTY,
                x, y,
                0f, 0f,
                8, 8,
                8, 8);
    }

    public static boolean isActive() {
        return active;
    }

    public static float getSwing() {
        return swing;
    }

    /**
     * The mixin checks this so it stops overriding once DONE is reached, even while active is
     * still true.
     */
    public static State getState() {
        return state;
    }
}
