// Stand-in for the Fyber SDK's internal request task, as called by the project's copy of the SDK's
// requester: a Runnable whose work is perform().
package core;

public abstract class RequestTask implements Runnable {
    public abstract void perform();

    @Override
    public final void run() {
        perform();
    }
}
