/*
 * Runnable base that fixes a Priority2 at construction; subclasses supply run().
 */
package app.core;

public abstract class PriorityRunnable2 implements Runnable {

    private final Priority2 priority;

    public PriorityRunnable2(Priority2 priority) {
        this.priority = priority;
    }

    public Priority2 getPriority() {
        return priority;
    }

}
