package com.belvinex.shared.di

/**
 * Has no members, so it holds no network setup of its own.
 */
class NetworkModule
