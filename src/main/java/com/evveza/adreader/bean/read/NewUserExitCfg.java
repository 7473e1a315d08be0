package com.evveza.adreader.bean.read;

public class NewUserExitCfg {

    public static class ListBeanX {

        public static class ListBean {
        }
    }
}
