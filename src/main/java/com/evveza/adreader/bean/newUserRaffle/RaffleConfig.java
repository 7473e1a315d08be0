package com.evveza.adreader.bean.newUserRaffle;

/** The cash raffle config (cashRaffle/getConfInfo). DialogManager only checks that it parsed; no code reads a member of it. */
public class RaffleConfig {
}
