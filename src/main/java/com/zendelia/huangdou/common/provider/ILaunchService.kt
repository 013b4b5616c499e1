/*
 * Marker service interface for launch, adding no members to IServiceProvider.
 */
package com.zendelia.huangdou.common.provider

import com.zendelia.lib.route.IServiceProvider

interface ILaunchService : IServiceProvider
