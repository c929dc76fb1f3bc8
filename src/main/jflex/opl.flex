/* Scanner for the OPL models and data files the program reads; token codes come from sym. */
package javaapplication6.parser;

import java_cup.runtime.Symbol;
import javaapplication6.mparser.LSym;

%%

%public
%class Lexer
%cup
%line
%column
%char
%unicode

%{
    /** A keyword or operator: its value is its own code. */
    private Symbol token(int code) {
        return token(code, Integer.valueOf(code));
    }

    private Symbol token(int code, Object value) {
        return new Symbol(code, yyline + 1, yycolumn + 1,
                new LSym((int) yychar, (int) yychar + yylength(), value));
    }
%}

Space      = [ \t\f\r\n]
Identifier = [A-Za-z_][A-Za-z0-9_]*
Integer    = [0-9]+
Float      = [0-9]+ "." [0-9]+ ([eE] [+-]? [0-9]+)? | [0-9]+ [eE] [+-]? [0-9]+

%%

{Space}+                    { }
"//" [^\r\n]*               { }
"/*" ~"*/"                  { }

";"     { return token(sym.SEMI); }
"+"     { return token(sym.PLUS); }
"-"     { return token(sym.MINUS); }
"*"     { return token(sym.TIMES); }
"/"     { return token(sym.DIVIDE); }
"."     { return token(sym.DOT); }
".."    { return token(sym.DOTDOT); }
"..."   { return token(sym.OPL_DOTDOTDOT); }
","     { return token(sym.COMMA); }
"<"     { return token(sym.SMALLER); }
">"     { return token(sym.GREATER); }
"<="    { return token(sym.SMEQ); }
">="    { return token(sym.GTEQ); }
"=="    { return token(sym.EQL); }
"!="    { return token(sym.NEQ); }
"="     { return token(sym.ASSIGN); }
"&&"    { return token(sym.AND); }
"||"    { return token(sym.OR); }
"!"     { return token(sym.NOT); }
"("     { return token(sym.LPAREN); }
")"     { return token(sym.RPAREN); }
"["     { return token(sym.LBRACKET); }
"]"     { return token(sym.RBRACKET); }
"{"     { return token(sym.LBRACE); }
"}"     { return token(sym.RBRACE); }
"^"     { return token(sym.OPL_POW); }
"->"    { return token(sym.OPL_ARROW); }
"=>"    { return token(sym.OPL_IMP); }
"%"     { return token(sym.OPL_MOD); }
":"     { return token(sym.OPL_COLON); }
"|"     { return token(sym.OPL_BAR); }
"?"     { return token(sym.OPL_QUEST); }

"int"                   { return token(sym.TINT); }
"int+"                  { return token(sym.OPL_TINTP); }
"boolean"               { return token(sym.TBOOL); }
"float"                 { return token(sym.OPL_TFLOAT); }
"float+"                { return token(sym.OPL_TFLOATP); }
"string"                { return token(sym.OPL_TSTRING); }
"range"                 { return token(sym.OPL_RANGE); }
"tuple"                 { return token(sym.OPL_TUPLE); }
"constraint"            { return token(sym.OPL_CONST); }
"if"                    { return token(sym.IF); }
"else"                  { return token(sym.ELSE); }
"allDifferent"          { return token(sym.OPL_ALLDIFF); }
"allMinDistance"        { return token(sym.OPL_ALLMIND); }
"allowedAssignments"    { return token(sym.OPL_ALLOWED); }
"forbiddenAssignments"  { return token(sym.OPL_FORBIDDEN); }
"inverse"               { return token(sym.OPL_INVERSE); }
"pack"                  { return token(sym.OPL_PACK); }
"include"               { return token(sym.OPL_INCLUDE); }
"with"                  { return token(sym.OPL_WITH); }
"ordered"               { return token(sym.OPL_ORDERED); }
"sorted"                { return token(sym.OPL_SORTED); }
"reversed"              { return token(sym.OPL_REVERSED); }
"not" {Space}+ "in"     { return token(sym.OPL_NOTIN); }
"div"                   { return token(sym.OPL_DIV); }
"mod"                   { return token(sym.OPL_MOD); }
"and"                   { return token(sym.OPL_ANDD); }
"or"                    { return token(sym.OPL_ORR); }
"union"                 { return token(sym.OPL_UNION); }
"inter"                 { return token(sym.OPL_INTER); }
"diff"                  { return token(sym.OPL_DIFF); }
"symdiff"               { return token(sym.OPL_SYMDIFF); }
"prod"                  { return token(sym.OPL_PROD); }
"sum"                   { return token(sym.OPL_SUM); }
"min"                   { return token(sym.OPL_MIN); }
"max"                   { return token(sym.OPL_MAX); }
"forall"                { return token(sym.OPL_FORALL); }
"execute"               { return token(sym.OPL_EXECUTE); }
"main"                  { return token(sym.OPL_MAIN); }
"subject" {Space}+ "to" { return token(sym.OPL_SUBTO); }
"in"                    { return token(sym.OPL_IN); }
"minimize"              { return token(sym.OPL_MINIMIZE); }
"maximize"              { return token(sym.OPL_MAXIMIZE); }
"assert"                { return token(sym.OPL_ASSERT); }
"all"                   { return token(sym.OPL_ALL); }
"maxint"                { return token(sym.OPL_MAXINT); }
"infinity"              { return token(sym.OPL_INFINITY); }
"using"                 { return token(sym.OPL_USING); }
"dvar"                  { return token(sym.OPL_DVAR); }
"dexpr"                 { return token(sym.OPL_DEXPR); }
"setof"                 { return token(sym.OPL_SETOF); }

{Float}                 { return token(sym.FLOAT, yytext()); }
{Integer}               { return token(sym.NUMBER, yytext()); }
{Identifier}            { return token(sym.ID, yytext()); }
\" [^\"\r\n]* \"        { return token(sym.COT, yytext().substring(1, yylength() - 1)); }

[^]                     { return token(sym.error, yytext()); }
