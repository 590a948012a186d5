package app.seckill;

/**
 * 首页view
 */
public interface HomeView {

}
