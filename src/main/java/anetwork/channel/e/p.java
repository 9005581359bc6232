/*
 * Runs as a request timeout: after claiming the flag a.a.d it records and reports a -202
 * statistic, calls a.a.b(), then delivers a -202 finish event.
 */
package anetwork.channel.e;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

class p implements Runnable {

    final m a;

    p(m task) {
        this.a = task;
    }

    @Override
    public void run() {
        // compareAndSet lets the body run at most once; if a.a.d is already true, run returns
        // without doing anything.
        if(a.a.d.compareAndSet(false, true)){
            RequestStatistic rs = a.a.a.b;
            // A statistic whose isDone is already true is left unchanged.
            if (rs.isDone.compareAndSet(false, true)) {
                rs.statusCode = -202;
                rs.msg = ErrorConstant.getErrMsg(-202);
                rs.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", a.a.c, "rs", rs);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, rs, null));
            }
            a.a.b();
            a.a.b.a(new DefaultFinishEvent(-202, null, a.a.a.a()));
        }
    }
}
