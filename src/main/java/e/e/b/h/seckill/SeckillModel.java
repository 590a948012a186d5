/*
 * Empty class with no state; SeckillPresenter creates one and passes it into SeckillListCallback.
 */
package e.e.b.h.seckill;

public class SeckillModel {

}
