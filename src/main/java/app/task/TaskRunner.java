/*
 * Runs a Task and returns whatever the task produces.
 */
package app.task;

public interface TaskRunner {

    <T> T runTask(Task<T> task);

    public interface Task<T> {
        T execute();
    }
}
