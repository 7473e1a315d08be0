package com.evveza.adreader.bean.newUserRaffle;

public class RaffleConfig {
}
