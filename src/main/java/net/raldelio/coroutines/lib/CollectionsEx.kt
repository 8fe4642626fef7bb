package net.raldelio.coroutines.lib
