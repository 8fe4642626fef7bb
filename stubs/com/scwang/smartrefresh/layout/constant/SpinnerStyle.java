// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
