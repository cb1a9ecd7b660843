/*
 * Marker interface with no members, implemented by BaseServicesResourceProvider.
 */
package ru.wb.go.core.res.baseresourceprovider

interface ResourceProvider
