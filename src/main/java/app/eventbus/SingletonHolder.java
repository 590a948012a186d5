/*
 * Holds one SingletonHolder, created when the nested Holder class is initialized.
 */
package app.eventbus;

public class SingletonHolder {

    public static class Holder {
        /**
         * Class initialization runs this once, the first time Holder is accessed.
         */
        public static SingletonHolder instance = new SingletonHolder();
    }

}
