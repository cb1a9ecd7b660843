/*
 * Empty marker interface, so implementors share no members or behavior.
 */
package ru.wb.go.ui.personalroutes.routes.list.navigation

interface Navigation
