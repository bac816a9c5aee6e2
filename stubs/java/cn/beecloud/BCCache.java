// Stands in for the BeeCloud payment SDK's BCCache (cn.beecloud): the executor that its callers run
// background work on.
package cn.beecloud;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BCCache {
    public static final ExecutorService executorService = Executors.newCachedThreadPool();
}
