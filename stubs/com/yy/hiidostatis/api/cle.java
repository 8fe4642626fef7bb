// Stand-in for the analytics SDK's (hiidostatis) event content, under its short name: the same
// as StatisContent.
package com.yy.hiidostatis.api;

public class cle extends StatisContent {
}
