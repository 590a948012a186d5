/*
 * Empty marker interface; SeckillHandler casts its implementation to SeckillActivity.
 */
package e.e.b.h.seckill;

public interface SeckillView {

}
