/*
 * Computes an animated integer from the wall-clock time elapsed since start(), in one of three
 * modes: linear (0), ease-in-out (1) or fling (2). Call start() before currentValue() or
 * isFinished(). Before that, startTime is 0, the tween already reads as finished, and the linear
 * and ease-in-out modes return to.
 */
package unnamed;

public final class Tween{
    private int mode;
    private int from, to;
    private int duration;
    private long startTime;
    private float initialSpeed;
    private float deceleration;
    
    private Tween(int from, int to, int duration){
        this.from = from;
        this.to = to;
        this.duration = duration;
    }
    
    private Tween(int from, float initialSpeed, float deceleration){
        this.from = from;
        this.initialSpeed = initialSpeed;
        this.deceleration = deceleration;
        // The fling duration is the time for the speed to fall to zero; speed 0.8 per ms at
        // deceleration 0.0004 gives 2000 ms.
        duration = (int)(Math.abs(initialSpeed)/deceleration);
    }
    
    public static Tween createLinear(int from, int to, int duration){
        Tween t = new Tween(from,to,duration);
        t.mode = 0;
        return t;
    }
    
    public static Tween createEaseInOut(int from, int to, int duration){
        Tween t = new Tween(from,to,duration);
        t.mode = 1;
        return t;
    }
    
    public static Tween createFling(int from, float initialSpeed, float deceleration){
        // the deceleration argument is ignored, a fixed rate is used
        Tween t = new Tween(from,initialSpeed,0.0004f);
        t.mode = 2;
        return t;
    }
    
    public final void start(){
        startTime = System.currentTimeMillis();
    }
    
    public final boolean isFinished(){
        long endTime = startTime + duration;
        return (System.currentTimeMillis() > endTime);
    }
    
    public final int currentValue(){
        if(mode == 1){
            float timer = (int)(System.currentTimeMillis() - startTime);
            if(isFinished())
                return to;
            float d = duration;
            timer = Math.min(timer,d);
            float diff = Math.abs(to-from);
            float d1 = d / 2;
            // The acceleration is chosen so that half the distance is covered at the midpoint d1.
            // From 0 to 100 over 1000 ms, d1 is 500 and a is 0.0004, and at 250 ms the value is
            // (int)(0.0004*62500/2) = 12.
            float a = diff/(d1 * d1);
            if(from < to){
                if(timer > d1){
                    // Past the midpoint the curve slows down. At timer = d it gives a*d1*d1, which
                    // equals diff, so it ends exactly at to.
                    return from + (int)(a * ((-d1*d1) +(2*d1*timer) - (timer*timer/2)));
                }else{
                    return from + (int)(a * timer * timer / 2);
                }
            }else{
                // For a falling tween, time is mirrored and the curve is measured up from to, so
                // it still runs from from down to to.
                timer = d - timer;
                if(timer > d1){
                    return to + (int)(a * ((-d1*d1) +(2*d1*timer) - (timer*timer/2)));
                }else{
                    return to + (int)(a * timer * timer / 2);
                }
            }
        }else if(mode == 2){
            float timer = (int)(System.currentTimeMillis() - startTime);
            // Distance is |speed|*t - deceleration*t*t/2, and the sign is applied afterwards. With
            // speed -0.8 at 1000 ms, that is 800 - 200 = 600, so the result is from - 600.
            int ret = (int)((Math.abs(initialSpeed) * timer) - deceleration*((timer*timer)/2));
            if(initialSpeed < 0){
                ret = -ret;
            }
            return ret+from;
        }else{
            if(isFinished())
                return to;
            else{
                float timer = (int)(System.currentTimeMillis() - startTime);
                int distance = to - from;
                // From 0 to 100 over 400 ms, at 100 ms this gives 25. The clamp below keeps
                // rounding from passing to.
                int ret = (int)(from + (timer/duration)*distance);
                if(to < from)
                    return Math.max(to, ret);
                else
                    return Math.min(to, ret);
            }
        }
    }
}
