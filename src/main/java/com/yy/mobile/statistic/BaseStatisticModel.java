package com.yy.mobile.statistic;

/**
 * A statistics model that StatisticManager keeps one instance of, by class.
 */
public class BaseStatisticModel {
}
