package lib.sdk.game.service.manager;

/**
 * Type of BaseApplication.appHelper, a field nothing assigns or reads.
 */
public class ServiceManager {
}
