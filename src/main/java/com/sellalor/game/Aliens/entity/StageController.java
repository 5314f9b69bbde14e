/*
 * Central controller for one stage. It builds every entity at construction, with fixed pools of 10
 * shots and 16 shells. startStage and restartStage load the world, set the HUD and call
 * prepareFrame, which resets the pools and derives GameState.stageLength. step() is the per-frame
 * entry and runs spawning, input, update and draw passes in a fixed order. Firing goes fireWeapon
 * → tryFireBullet → spawnShell, or to bombs.launch, and weapon choice walks four groups of three
 * through weaponStore.
 */
package com.sellalor.game.Aliens.entity;

import com.android.game.Aliens.R;
import com.sellalor.game.Aliens.GameHost;
import com.sellalor.game.Aliens.state.GameState;
import com.sellalor.game.Aliens.state.Sounds;
import com.sellalor.game.Aliens.weapon.WeaponOffsets;

public class StageController {
    /**
     * Size of the shots pool. A slot counts as free when its i.H is false, and tryFireBullet
     * returns false when none of the 10 is free.
     */
    public final int slotLimit = 10;
    /**
     * Size of the shells pool. spawnShell drops the launch without notice when all 16 slots have
     * i.H set.
     */
    public final int shellSlots = 16;
    public WeaponSelector weaponSelector;
    public Hud hud;
    public World world;
    public PlayerShip player;
    public Background[] backgrounds;
    public Reticle reticle;
    public ShellSprite[] shells;
    public Bomb bombs;
    public Backdrop backdrop;
    public WaveSpawner waveSpawner;
    public Shot[] shots;
    public Particles particles;
    public Effects effects;
    public boolean running;
    /**
     * Taken from GameState.settings when the controller is built. Every ammo, level, lock and
     * readiness query below goes through it.
     */
    public Settings weaponStore = GameState.settings;
    public Scoreboard scoreboard;
    private final int[][] weaponIcons = {
            {R.drawable.act_weaponicon0000, R.drawable.act_weaponicon0001},
            {R.drawable.act_weaponicon0002, R.drawable.act_weaponicon0003},
            {R.drawable.act_weaponicon0004, R.drawable.act_weaponicon0005},
            {R.drawable.act_weaponicon0006, R.drawable.act_weaponicon0007},
            {R.drawable.act_weaponicon0006, R.drawable.act_weaponicon0007}
    };
    /**
     * Entries 0..9 are passed to drawNumber for money and score, and entry 10 is drawn on its own
     * just left of the money number.
     */
    private int[] digitSprites = {
            R.drawable.act_num0100, R.drawable.act_num0101,
            R.drawable.act_num0102, R.drawable.act_num0103,
            R.drawable.act_num0104, R.drawable.act_num0105,
            R.drawable.act_num0106, R.drawable.act_num0107,
            R.drawable.act_num0108, R.drawable.act_num0109,
            R.drawable.act_num010a
    };

    /**
     * Set from startNow. While it is 0, step skips updateFalling and drawHud and drawCounters draw
     * nothing.
     */
    private int stageLevel;

    public StageController() {
        player = new PlayerShip(this);
        player.init();
        world = new World(this);
        // backgrounds refers to the same array object as world.backgroundLayers, so changes
        // through either are seen by both.
        backgrounds = world.backgroundLayers;
        shots = new Shot[slotLimit];
        for (int i = 0; i < slotLimit; i++) {
            shots[i] = new Shot(this);
        }
        hud = new Hud(this);
        scoreboard = new Scoreboard();
        effects = new Effects();
        weaponSelector = new WeaponSelector(this);
        reticle = new Reticle();
        shells = new ShellSprite[shellSlots];
        for (int i = 0; i < shellSlots; i++) {
            shells[i] = new ShellSprite();
        }
        bombs = new Bomb(this);
        backdrop = new Backdrop(this);
        waveSpawner = new WaveSpawner(this);
        particles = new Particles();
        this.stageLevel = 1;

    }

    /**
     * Shared reset for startStage and restartStage. It clears running and calls j() on every shot
     * and shell. The reticle frame is currentWeapon/3, plus one when that weapon has no ammo:
     * weapon 4 gives 1, or 2 when empty. stageLength is hudMode*576 minus screenHeight/3 above
     * 480, otherwise minus 140. For example, hudMode 4 with height 480 gives 2304 - 140 = 2164,
     * and with height 720 gives 2304 - 240 = 2064.
     */
    private void prepareFrame(int hudMode) {
        scoreboard.update();

        player.j();
        player.a(-60, 260, 0);
        player.refresh();
        running = false;
        for (int i = 0; i < slotLimit; i++) {
            shots[i].j();
        }
        effects.update();
        for (int i = 0; i < shellSlots; i++) {
            shells[i].j();
        }

        int reticleFrame = GameState.currentWeapon / 3;
        if (getWeaponAmmo(GameState.currentWeapon) == 0) {
            reticleFrame += 1;
        }

        reticle.init(GameState.screenHeight - 40, 40, reticleFrame, 6, weaponIcons);

        if (GameState.screenHeight > 480) {
            GameState.stageLength = hudMode * 576 - (GameState.screenHeight / 3);
        } else {
            GameState.stageLength = hudMode * 576 - 140;
        }

        waveSpawner.initSlots();
        particles.reset();
    }

    /**
     * Calls a() then b() on each shell and shot whose i.H is set. The HUD is drawn after the
     * player and before the shots in this pass. step skips this pass while paused.
     */
    private void updateAndDraw() {
        for (int i = 0; i < shellSlots; i++) {
            if (shells[i].i.H) {
                shells[i].a(GameHost.Screen.graphics);
                shells[i].b(GameHost.Screen.graphics);
            }
        }
        world.update();
        player.a(GameHost.Screen.graphics);
        player.animate();
        player.b(GameHost.Screen.graphics);
        drawHud();
        for (int i = 0; i < slotLimit; i++) {
            if (shots[i].i.H) {
                shots[i].a(GameHost.Screen.graphics);
                shots[i].b(GameHost.Screen.graphics);
            }
        }
    }

    /**
     * The d() pass, run after every other update in step: shells first, then world, player and
     * shots.
     */
    private void drawAll() {
        for (int i = 0; i < shellSlots; i++) {
            if (shells[i].i.H) {
                shells[i].d(GameHost.Screen.graphics);
            }
        }

        world.draw();
        player.d(GameHost.Screen.graphics);
        for (int i = 0; i < slotLimit; i++) {
            if (shots[i].i.H) {
                shots[i].d(GameHost.Screen.graphics);
            }
        }

    }

    /**
     * Outside a boss stage, scrolling stops and WaveSpawner.drawAndCheck spawns by scroll
     * distance. In a boss stage, scrolling starts and updateSpawner spawns by elapsed time.
     * Nothing happens unless running is true.
     */
    private void updateFalling() {
        if (running) {
            if (!GameState.bossStage) {
                world.stopScroll();
                waveSpawner.drawAndCheck();
            } else {
                world.startScroll();
                waveSpawner.updateSpawner();
            }
        }
    }

    private void drawHud() {
        if (stageLevel > 0) {
            if (running) {
                // player.i.j is passed only while running, and 0 is passed in its place otherwise.
                hud.showState(player.i.j, player.i.s, player.facing);
            } else {
                hud.showState(0, player.i.s, player.facing);
            }
        }
    }

    /**
     * Scans the first four pointer slots, skips ids of -1, and returns true as soon as any pointer
     * is within reticle.hitReach of the reticle's hit point.
     */
    private boolean isCursorOnTarget() {
        if (GameHost.Input.isTouched()) {
            for (int i = 0; i < 4; i++) {
                if (GameHost.Input.getPointerId(i) == -1) {
                    continue;
                } else if (GameState.collides(GameHost.Input.getPointerX(i), GameHost.Input.getPointerY(i), reticle.hitX, reticle.hitY, reticle.hitReach)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void drawCounters() {
        int numberX;
        if (GameHost.Screen.width < 480) {
            numberX = GameState.screenHeight - 8;
        } else {
            numberX = GameState.screenHeight - 16;
        }
        GameState.drawNumber(GameState.money, numberX, 92, 16, 5, 1, digitSprites);

        // The icon sits left of the number by 6 plus 16 per digit. For example, 4-digit money
        // gives numberX - 70. The score icon below uses 12 in place of 6.
        int iconX = numberX - (6 + (GameState.digitCount(GameState.money) * 16));

        GameHost.Screen.graphics.b(digitSprites[10], iconX, 92, 5);
        GameState.drawNumber(GameState.score, numberX, 122, 16, 5, 1, digitSprites);

        iconX = numberX - (12 + (GameState.digitCount(GameState.score) * 16));

        GameHost.Screen.graphics.b(R.drawable.act_diamond01, iconX, 122, 5);

        //hit streak display
        if (stageLevel > 0) {
            GameHost.Screen.graphics.b(R.drawable.act_num000e, 50, 70, 5);
            GameState.drawNumber(GameState.hitStreak, 58, 70, 14, 5, 0, GameState.digitImageIds);
        }
    }

    public void tick() {
        // stageNumber is raised before the boss decision. The state is saved before
        // finishLevel(true, false) is called.
        GameState.stageNumber++;
        // A pending boss stage is consumed here in place of updateBossStage(). Only the next tick
        // updates the flag again.
        if (!GameState.bossStage) {
            GameState.updateBossStage();
        } else {
            GameState.bossStage = false;
        }
        GameState.saveStageState();
        GameState.finishLevel(true, false);
    }

    public void addMoney(int delta) {
        // The delta goes to money, not score, and the result is clamped to 0..999999.
        GameState.money += delta;
        if (GameState.money < 0) {
            GameState.money = 0;
        } else if (GameState.money > 999999) {
            GameState.money = 999999;
        }
    }

    /**
     * Does the same delegation as setWeaponLevelAt.
     */
    public void setWeaponLevel(int weaponIndex, int level) {
        weaponStore.setLevel(weaponIndex, level);
    }

    /**
     * Takes the lowest-index shell slot whose i.H is clear.
     */
    public void spawnShell(int posX, int posY, int direction, int lane) {
        for (int i = 0; i < shellSlots; i++) {
            if (!shells[i].i.H) {
                shells[i].launch(posX, posY, direction, lane);
                break;
            }
        }
    }

    public int getWeaponAmmo(int weaponIndex) {
        return weaponStore.getAmmo(weaponIndex);
    }

    /**
     * Order of a frame: spawning, then the weapon icon (which also handles weapon-switch touches
     * and draws the counters), backdrop and bombs, then either the update pass or
     * player.updateFrozen. The HUD is drawn separately when paused because updateAndDraw is
     * skipped then. The d() pass, particles and FrameClock.tick come last.
     */
    public void step() {
        // Falling and spawning advance only while paused is clear and a stage level is set.
        if ((!GameState.paused) && (stageLevel > 0)) {
            updateFalling();
        }

        drawWeaponIcon();
        backdrop.update();
        bombs.update();

        if (!GameState.paused) {
            updateAndDraw();
        } else {
            player.updateFrozen();
        }
        scoreboard.draw();
        effects.draw();
        weaponSelector.updateLoot();
        if (GameState.paused) {
            drawHud();
        }
        drawAll();
        particles.update();
        FrameClock.tick();
    }

    public void setWeaponAmmo(int weaponIndex, int amount) {
        weaponStore.setAmmo(weaponIndex, amount);
    }

    public void drawBackground() {
        // Passes the whole-number parts of player.i.g and player.i.h, dropping the low 16 bits.
        backdrop.draw(0, player.facing, player.i.g >> 16, player.i.h >> 16);
    }

    /**
     * Uses the first free shot slot, placed at y 260, with flag 0x1000 ORed in and the current
     * facing and weapon copied. Each shot also ejects a shell 27 pixels to one side: facing 1 puts
     * it at -27 with direction 1, and any other facing puts it at +27 with direction 2. When all
     * 10 slots are busy, no shot or shell is made.
     */
    public boolean tryFireBullet(int lane) {
        for (int i = 0; i < slotLimit; i++) {
            if (shots[i].i.H) {
                continue;
            }
            shots[i].a((player.i.g >> 16), 260, 0);
            shots[i].i.r |= 0x1000;
            shots[i].setFacing(player.facing);
            shots[i].setWeapon(GameState.currentWeapon);

            if (player.facing == 1) {
                this.spawnShell((player.i.g >> 16) - 27, player.i.t - 34, 1, lane);
            } else {
                this.spawnShell((player.i.g >> 16) + 27, player.i.t - 34, 2, lane);
            }

            return true;
        }
        return false;
    }

    public final void checkParticleTrigger() {
        // Bit 5 of the tick is set for ticks 32..63 of every 64, so the trigger runs on 32
        // consecutive ticks and then pauses for 32.
        if ((GameState.tick & 0x20) != 0) {
            particles.trigger();
        }
    }

    public void setReticleSlot(int slot) {
        reticle.setSlot(slot);
    }

    public void startStage(int wave, int startNow) {
        // hudMode is passed to prepareFrame, so it shifts GameState.stageLength by
        // multiples of 576.
        int hudMode = 4;
        // With startNow above 0, hudMode becomes 11, so stageLength is 6336 - 140 = 6196 on a 480
        // screen, and the player starts unfrozen. With 0, hudMode stays 4 and the player is
        // frozen.
        stageLevel = startNow;
        GameState.hitStreak = 0;
        world.load(wave, startNow);
        if (startNow > 0) {
            hudMode = 11;
            hud.setState(hudMode, 5);
            player.frozen = false;
        } else {
            hud.setState(hudMode, 0);
            player.frozen = true;
        }
        prepareFrame(hudMode);
    }

    /**
     * Unlike startStage, the player is always unfrozen, and world.begin runs only when startNow is
     * above 0.
     */
    public void restartStage(int wave, int startNow) {
        int hudMode = 2;
        stageLevel = startNow;
        GameState.hitStreak = 0;
        world.load(wave, startNow);

        if (startNow > 0) {
            world.begin();
        }
        player.frozen = false;
        hud.setState(hudMode, 0);

        prepareFrame(hudMode);
        // Runs after prepareFrame, so the spawnEnabled value that initSlots picked there is
        // replaced with true and the spawn timer starts from now.
        waveSpawner.resetSpawn();
    }

    public void setWeaponCount(int weaponIndex, int amount) {
        weaponStore.setCount(weaponIndex, amount);
    }

    public boolean fireWeapon() {
        // An empty weapon is swapped out first, so the readiness check and the switch below use
        // the newly selected weapon when one was found.
        if (weaponStore.getAmmo(GameState.currentWeapon) == 0) {
            selectNextWeapon();
        }
        boolean success = weaponStore.isReady(GameState.currentWeapon);
        if (success) {
            // Weapons 0-2 fire in lane 0, 3-5 in lane 1 and 6-8 in lane 2. Weapons 9-14 launch a
            // bomb offset by WeaponOffsets, mirrored by facing, and keep the success value from
            // isReady. Any other index only returns isReady.
            switch (GameState.currentWeapon) {
                case 0:
                case 1:
                case 2:
                    success = tryFireBullet(0);
                    break;
                case 3:
                case 4:
                case 5:
                    success = tryFireBullet(1);
                    break;
                case 6:
                case 7:
                case 8:
                    success = tryFireBullet(2);
                    break;
                default:
                    switch (GameState.currentWeapon) {
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            if (player.facing == 2) {
                                bombs.launch(player.i.s + WeaponOffsets.offsets[0], player.i.t - WeaponOffsets.offsets[1], player.facing);
                            } else {
                                bombs.launch(player.i.s - WeaponOffsets.offsets[0], player.i.t - WeaponOffsets.offsets[1], player.facing);
                            }
                            break;
                    }
                    break;
            }
        } else if ((GameState.tick & 4) != 0) {
            // The empty-click sound plays only while tick bit 2 is set, which is 4 of every 8
            // ticks.
            Sounds.playEmpty();
        }
        return success;
    }

    /**
     * Draws the current weapon's icon and ammo, sets reticle.mode to 0 with ammo or 1 without, and
     * updates the reticle. A touch on the reticle with player.charge above 0 and no pause cycles
     * the weapon. The triggered flag is cleared only when the weapon actually changed, but
     * feedback.a(false) is called either way. drawCounters runs at the end.
     */
    public void drawWeaponIcon() {
        int ammo = getWeaponAmmo(GameState.currentWeapon);
        int posX = GameState.screenHeight - 40;
        if (GameHost.Screen.width < 480) {
            posX += 8;
        }
        if (ammo > 0) {
            GameHost.Screen.graphics.a(R.drawable.act_weaponicon0008, posX, 40, 6, 0f, reticle.iconFrame);
        } else {
            GameHost.Screen.graphics.a(R.drawable.act_weaponicon0009, posX, 40, 6, 0f, reticle.iconFrame);
        }
        if (getWeaponAmmo(GameState.currentWeapon) > 0) {
            reticle.mode = 0;
        } else {
            reticle.mode = 1;
        }
        reticle.update();

        posX = posX + 13;
        // Ammo above 999 needs a fourth digit, so the number shifts 7 pixels right.
        if (ammo > 999) {
            posX += 7;
        }
        GameState.drawNumber(ammo, posX, 56, 14, 6, 1, GameState.digitImageIds);
        if ((isCursorOnTarget()) && (player.charge > 0f) && (!GameState.paused)) {
            int previousWeapon = GameState.currentWeapon;
            selectNextWeapon();
            if (previousWeapon != GameState.currentWeapon) {
                GameState.setTriggered(false);
            }
            GameHost.Screen.feedback.a(false);
        }
        drawCounters();
    }

    public void setWeaponLevelAt(int weaponIndex, int level) {
        weaponStore.setLevel(weaponIndex, level);
    }

    /**
     * Weapons are grouped in threes by index/3, and only groups 0..3 (indices 0..11) are visited.
     * Starting from the next group and wrapping around, each group is scanned from its top index
     * down with locked weapons skipped. The first unlocked weapon decides the group: it is
     * selected if it has ammo, otherwise the group is passed over. From weapon 4 the groups tried
     * are 2, 3 and 0, never 1 again. If none qualifies, currentWeapon stays as it was and the
     * reticle returns to its slot.
     */
    public void selectNextWeapon() {
        int currentSlot = GameState.currentWeapon / 3;
        int nextSlot = (currentSlot + 1) % 4;
        do {
            for (int i = (nextSlot * 3) + 2; i >= (nextSlot * 3); i--) {
                if ((weaponStore.isLocked(i))) {
                    continue;
                }
                if (weaponStore.getAmmo(i) > 0) {
                    reticle.setSlot(nextSlot);
                    Sounds.playSwitch();
                    GameState.currentWeapon = i;
                    return;
                }
                break;
            }
            nextSlot = (nextSlot + 1) % 4;
        } while (nextSlot != currentSlot);
        reticle.setSlot(currentSlot);
    }

    public void drawTimeLeft() {
        if (!GameState.paused) {
            // Values of 100 or more are shown as 99, so at most two digits appear.
            if (GameState.timeLeft < 100) {
                GameState.drawNumber(GameState.timeLeft, GameState.screenHeight - 48 + 24, 198, 14, 6, 1, GameState.digitImageIds);
            } else {
                GameState.drawNumber(99, GameState.screenHeight - 48 + 24, 198, 14, 6, 1, GameState.digitImageIds);
            }
        }
    }
}
