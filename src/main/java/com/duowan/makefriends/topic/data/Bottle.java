package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

/** Reply to a drift-bottle request (a random feed of the other sex), handed to the message model. */
public class Bottle extends Data {
}
