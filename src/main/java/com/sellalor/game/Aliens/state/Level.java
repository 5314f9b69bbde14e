/*
 * Keeps one stage's numbers and four SpawnPoints, all sharing the Levels owner passed in.
 * GameState.loadLevel copies these fields into its static state, and resetLevel clears the
 * progress part.
 */
package com.sellalor.game.Aliens.state;

import com.sellalor.game.Aliens.entity.SpawnPoints;

/**
 * 1 面分のパラメータと進行状況。SpawnPoints を 4 つ持つ。
 */
public class Level {
    public int levelKind;
    public int difficulty;
    public int bonusTotal;
    public int target;
    public int money;
    public int stageNumber;
    public int bestStage;
    public int bestCount;
    public int timeBonus;
    public int hitsTotal;
    /**
     * Always four, made in the constructor and reset with the level.
     */
    SpawnPoints[] spawners;
    public int reserved;
    public int stateCode;

    final Levels owner;

    /**
     * Each level owns four SpawnPoints that share this level's owner.
     */
    public Level(Levels owner){
        this.owner = owner;
        this.levelKind = 0;
        this.difficulty = 0;
        this.bonusTotal = 0;
        this.target = 0;
        this.money = 0;
        this.stageNumber = 0;
        // Starting at -1 lets any stageNumber, including 0, count as a new best in finishLevel.
        this.bestStage = -1;
        this.bestCount = 0;
        this.timeBonus = 0;
        this.hitsTotal = 0;
        this.stateCode = 0;
        this.reserved = 0;
        this.spawners = new SpawnPoints[4];
        for(int i=0; i<4; i++) this.spawners[i] = new SpawnPoints(owner);
    }

    /**
     * Clears difficulty, money, stage, hits and spawners, and puts bestStage back to -1;
     * levelKind, bonusTotal, target, timeBonus, stateCode and reserved are kept.
     */
    public void resetLevel(){
        this.difficulty = 0;
        this.money = 0;
        this.stageNumber = 0;
        this.bestStage = -1;
        this.bestCount = 0;
        this.hitsTotal = 0;
        for(int i=0; i<4; i++) this.spawners[i].reset();
    }
}
