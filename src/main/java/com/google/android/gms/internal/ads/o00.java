/*
 * Forwards callbacks to the t20 held in l. R2 always sends p20.l to it. S2 and e0 both send n20.l,
 * but the flag n lets only the first of them send it; later calls return early. S2 also sets m,
 * even when it sends nothing.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class o00 implements i3.j_2 {
    public final t20 l;
    /**
     * Set by S2 only, whether or not S2 goes on to send n20.l.
     */
    public final AtomicBoolean m = new AtomicBoolean(false);
    public final AtomicBoolean n = new AtomicBoolean(false);

    public o00(t20 l) {
        this.l = l;
    }

    @Override // i3.j_2
    public final void R2() {
        this.l.X0(p20.l);
    }

    @Override // i3.j_2
    public final void S2(int i) {
        this.m.set(true);
        // Checked and then set, so a second call to S2 or e0 finds n true and returns without
        // sending.
        AtomicBoolean atomicBoolean = this.n;
        if (atomicBoolean.get()) {
            return;
        }
        atomicBoolean.set(true);
        this.l.X0(n20.l);
    }

    @Override // i3.j_2
    public final void W() {
    }

    @Override // i3.j_2
    public final void Z1() {
    }

    @Override // i3.j_2
    public final void e0() {
        AtomicBoolean atomicBoolean = this.n;
        if (atomicBoolean.get()) {
            return;
        }
        atomicBoolean.set(true);
        this.l.X0(n20.l);
    }

    @Override // i3.j_2
    public final void l3() {
    }
}
