package e.e.b.h.privacy;

/**
 * 协议首次启动界面
 */

public interface PrivacyMarker {

}
