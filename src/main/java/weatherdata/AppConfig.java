package weatherdata;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the data layer runs its network and database work.
 */
public final class AppConfig {
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
}
