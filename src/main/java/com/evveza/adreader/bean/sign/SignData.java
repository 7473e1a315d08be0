package com.evveza.adreader.bean.sign;

public class SignData {
}
